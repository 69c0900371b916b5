/*
 * Stand-in for the native library "NativeBitmapFilters" that com.lib.bitmap.filters.NativeFilters
 * loads (System.loadLibrary) and that cannot be had. It implements the seven JNI methods that
 * class declares, on packed ARGB pixels (int[], row-major, stride w), returning a new int[w * h]:
 * lomo-ish, documentary, colour temperature, vignette, posterize, fill light and fish-eye.
 * Alpha is kept. Plain C99 without intrinsics, so it builds on x86 and Arm;
 * tools/android-prepare.sh compiles it into target/native/libNativeBitmapFilters.so.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct { int w, h; float p1, p2; uint32_t seed; } Ctx;
typedef jint (*PixelFn)(jint p, int x, int y, Ctx *c);

static float clamp01(float v) { return v < 0.f ? 0.f : (v > 1.f ? 1.f : v); }
static float luma(float r, float g, float b) { return 0.299f * r + 0.587f * g + 0.114f * b; }
static uint32_t byte(float v) { return (uint32_t) (clamp01(v) * 255.f + .5f); }
static jint pack(uint32_t a, float r, float g, float b) {
    return (jint) (a << 24 | byte(r) << 16 | byte(g) << 8 | byte(b));
}
#define UNPACK(p) uint32_t a = (uint32_t) (p) >> 24; \
    float r = ((p) >> 16 & 255) / 255.f, g = ((p) >> 8 & 255) / 255.f, b = ((p) & 255) / 255.f

/* Squared distance from the centre, 0 there and 1 in the corners. */
static float dist2(int x, int y, Ctx *c) {
    float dx = (x - (c->w - 1) * .5f) / (c->w * .5f), dy = (y - (c->h - 1) * .5f) / (c->h * .5f);
    return (dx * dx + dy * dy) * .5f;
}
static float smooth(float e0, float e1, float v) {
    v = clamp01((v - e0) / (e1 - e0));
    return v * v * (3.f - 2.f * v);
}
/* Film grain in [-0.5, 0.5), xorshift32 seeded from the caller's random values. */
static float noise(Ctx *c) {
    uint32_t s = c->seed;
    s ^= s << 13; s ^= s >> 17; s ^= s << 5;
    c->seed = s;
    return (s >> 8) / 16777216.f - .5f;
}
static uint32_t seed(float a, float b) {
    return ((uint32_t) (a * 16777216.f) * 2654435761u ^ (uint32_t) (b * 16777216.f)) | 1u;
}
static float contrast(float v, float k) { v = clamp01(v); return v + k * (v * v * (3.f - 2.f * v) - v); }

/* Cross-processed look: saturated, high contrast, yellow-green cast, dark corners, grain. */
static jint lomo(jint p, int x, int y, Ctx *c) {
    UNPACK(p);
    float l = luma(r, g, b), sat = 1.3f, cast = .03f + .05f * c->p2;
    r = contrast(l + sat * (r - l), .8f) + cast;
    g = contrast(l + sat * (g - l), .8f) + cast * .5f;
    b = contrast(l + sat * (b - l), .4f) * .85f + .06f;
    float v = 1.f - .75f * smooth(.15f, 1.f, sqrtf(dist2(x, y, c)));
    float n = noise(c) * (.04f + .08f * c->p1);
    return pack(a, r * v + n, g * v + n, b * v + n);
}

/* Nearly black and white, a little cool, harder contrast, grain and a soft vignette. */
static jint documentary(jint p, int x, int y, Ctx *c) {
    UNPACK(p);
    float l = contrast(luma(r, g, b), .5f), keep = .15f;
    float v = 1.f - .5f * smooth(.3f, 1.f, sqrtf(dist2(x, y, c)));
    float n = noise(c) * (.06f + .04f * c->p2);
    r = (l + keep * (r - l)) * .97f;
    g = l + keep * (g - l);
    b = (l + keep * (b - l)) * 1.03f;
    return pack(a, r * v + n, g * v + n, b * v + n);
}

/* p1 in [0, 1]: 0.5 neutral, above warmer (more red, less blue), below cooler. */
static jint temperature(jint p, int x, int y, Ctx *c) {
    UNPACK(p);
    float k = 2.f * c->p1 - 1.f;
    (void) x; (void) y;
    return pack(a, r * (1.f + .2f * k), g * (1.f + .05f * k), b * (1.f - .2f * k));
}

/* Darkens towards the corners by up to p1. */
static jint vignette(jint p, int x, int y, Ctx *c) {
    UNPACK(p);
    float v = 1.f - c->p1 * smooth(.25f, 1.f, sqrtf(dist2(x, y, c)));
    return pack(a, r * v, g * v, b * v);
}

/* Four levels per channel. */
static jint posterize(jint p, int x, int y, Ctx *c) {
    UNPACK(p);
    (void) x; (void) y; (void) c;
    return pack(a, floorf(r * 3.999f) / 3.f, floorf(g * 3.999f) / 3.f, floorf(b * 3.999f) / 3.f);
}

/* Lifts the shadows (luminance gamma 1 / (1 + p1)), keeps the highlights. */
static jint filllight(jint p, int x, int y, Ctx *c) {
    UNPACK(p);
    float l = luma(r, g, b);
    (void) x; (void) y;
    if (l <= 0.f) return p;
    float k = powf(l, 1.f / (1.f + c->p1)) / l;
    return pack(a, r * k, g * k, b * k);
}

/* Barrel distortion: the centre is magnified 1 / (1 - p1), the corners stay; bilinear sampling. */
static void fisheye(const jint *in, jint *out, Ctx *c) {
    int w = c->w, h = c->h;
    float s = c->p1 < 0.f ? 0.f : (c->p1 > .95f ? .95f : c->p1);
    float cx = (w - 1) * .5f, cy = (h - 1) * .5f, rmax = sqrtf(cx * cx + cy * cy);
    if (rmax <= 0.f) rmax = 1.f;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            float dx = x - cx, dy = y - cy, k = 1.f - s + s * sqrtf(dx * dx + dy * dy) / rmax;
            float sx = cx + dx * k, sy = cy + dy * k;
            if (sx < 0.f) sx = 0.f;
            if (sy < 0.f) sy = 0.f;
            int x0 = (int) sx, y0 = (int) sy;
            if (x0 > w - 1) x0 = w - 1;
            if (y0 > h - 1) y0 = h - 1;
            int x1 = x0 < w - 1 ? x0 + 1 : x0, y1 = y0 < h - 1 ? y0 + 1 : y0;
            float fx = sx - x0, fy = sy - y0;
            uint32_t p00 = (uint32_t) in[y0 * w + x0], p10 = (uint32_t) in[y0 * w + x1];
            uint32_t p01 = (uint32_t) in[y1 * w + x0], p11 = (uint32_t) in[y1 * w + x1], res = 0;
            for (int sh = 0; sh < 32; sh += 8) {
                float top = (p00 >> sh & 255) * (1.f - fx) + (p10 >> sh & 255) * fx;
                float bot = (p01 >> sh & 255) * (1.f - fx) + (p11 >> sh & 255) * fx;
                res |= (uint32_t) (top * (1.f - fy) + bot * fy + .5f) << sh;
            }
            out[y * w + x] = (jint) res;
        }
    }
}

static jintArray run(JNIEnv *env, jintArray src, jint w, jint h, Ctx *c, PixelFn fn) {
    if (src == NULL || w <= 0 || h <= 0 || (long long) (*env)->GetArrayLength(env, src) < (long long) w * h) {
        jclass ex = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
        if (ex != NULL) (*env)->ThrowNew(env, ex, "pixel array holds fewer than w * h pixels");
        return NULL;
    }
    jsize n = w * h;
    jint *out = malloc(sizeof(jint) * (size_t) n), *in;
    jintArray res;
    if (out == NULL) {
        jclass ex = (*env)->FindClass(env, "java/lang/OutOfMemoryError");
        if (ex != NULL) (*env)->ThrowNew(env, ex, "no memory for the filtered pixels");
        return NULL;
    }
    in = (*env)->GetIntArrayElements(env, src, NULL);
    if (in == NULL) { /* an OutOfMemoryError is pending */
        free(out);
        return NULL;
    }
    c->w = w;
    c->h = h;
    if (fn == NULL) {
        fisheye(in, out, c);
    } else {
        for (int y = 0, i = 0; y < h; y++)
            for (int x = 0; x < w; x++, i++) out[i] = fn(in[i], x, y, c);
    }
    (*env)->ReleaseIntArrayElements(env, src, in, JNI_ABORT);
    res = (*env)->NewIntArray(env, n);
    if (res != NULL) (*env)->SetIntArrayRegion(env, res, 0, n, out);
    free(out);
    return res;
}

#define FN(name) JNIEXPORT jintArray JNICALL Java_com_lib_bitmap_filters_NativeFilters_##name
#define ARGS JNIEnv *env, jclass cls, jintArray src, jint w, jint h

FN(doLomoish)(ARGS, jfloat jitter, jfloat randomShift) {
    Ctx c = {0, 0, jitter, randomShift, seed(jitter, randomShift)};
    (void) cls;
    return run(env, src, w, h, &c, lomo);
}

FN(doDocumentary)(ARGS, jfloat randomShift1, jfloat randomShift2) {
    Ctx c = {0, 0, randomShift1, randomShift2, seed(randomShift1, randomShift2)};
    (void) cls;
    return run(env, src, w, h, &c, documentary);
}

FN(doColorTemperature)(ARGS, jfloat temperature_) {
    Ctx c = {0, 0, temperature_, 0.f, 1u};
    (void) cls;
    return run(env, src, w, h, &c, temperature);
}

FN(doVignette)(ARGS, jfloat strength) {
    Ctx c = {0, 0, strength, 0.f, 1u};
    (void) cls;
    return run(env, src, w, h, &c, vignette);
}

FN(doPosterize)(ARGS) {
    Ctx c = {0, 0, 0.f, 0.f, 1u};
    (void) cls;
    return run(env, src, w, h, &c, posterize);
}

FN(doFillLight)(ARGS, jfloat strength) {
    Ctx c = {0, 0, strength, 0.f, 1u};
    (void) cls;
    return run(env, src, w, h, &c, filllight);
}

FN(doFisheye)(ARGS, jfloat strength) {
    Ctx c = {0, 0, strength, 0.f, 1u};
    (void) cls;
    return run(env, src, w, h, &c, NULL);
}
