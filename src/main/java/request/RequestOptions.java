/*
 * Holds Glide image-load settings as a chain of mutators that each return the options. The flags
 * bitmask records which settings were set explicitly, so apply can merge another set of options
 * field by field. The error, placeholder and fallback settings are each either a drawable or a
 * resource id, and setting one side clears the other side's value and flag. With autoCloneEnabled,
 * every mutator clones first and changes only the returned copy; every mutator ends in
 * checkLocked, which throws once locked is set. equals and hashCode cover the same fields, leaving
 * out the flags, useAnimationPool, isNoTransformation and the clone and lock state.
 */
package request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.signature.EmptySignature;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.util.Map;

import util.ObjectUtil;

public abstract class RequestOptions implements Cloneable {
    public boolean isTransformationRequired;
    public Drawable fallbackDrawable;
    public int fallbackId;
    public boolean locked;
    public Resources.Theme theme;
    public boolean autoCloneEnabled;
    public boolean isHardwareAllowed;
    public boolean onlyRetrieveFromCache;
    public boolean useAnimationPool;
    /**
     * Bitmask of explicitly set values: 2 size multiplier, 4 disk cache strategy, 8 priority, 16
     * and 32 error drawable and id, 64 and 128 placeholder drawable and id, 256 memory caching,
     * 512 override size, 1024 signature, 2048 transformations, 4096 resource class, 8192 and 16384
     * fallback drawable and id, 32768 theme, 65536 and 131072 transformation allowed and required,
     * 262144 hardware, 524288 cache-only, 1048576 animation pool.
     */
    public int flags;
    public Drawable errorDrawable;
    public int errorId;
    public Drawable placeholderDrawable;
    public int placeholderId;
    /**
     * These defaults stay until a setter or apply changes them. Defaults set no flag, so apply
     * never copies another object's default over a value set on the receiver.
     */
    public float sizeMultiplier = 1.0F;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public Priority priority = Priority.NORMAL;
    public boolean isMemoryCacheable = true;
    public int overrideHeight = -1;
    public int overrideWidth = -1;
    public Key signature = EmptySignature.obtain();
    public boolean isTransformationAllowed = true;
    public Options options = new Options();
    public Map transformations = new CachedHashCodeArrayMap();
    public Class resourceClass = Object.class;
    public boolean isNoTransformation = true;

    /**
     * For example isFlagSet(0x30, 16) is true and isFlagSet(0x30, 64) is false.
     */
    public static boolean isFlagSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    // Copies every value that is flagged as set on other into this.
    public RequestOptions apply(RequestOptions other) {
        // The clone has autoCloneEnabled cleared, so the recursive call changes the copy and
        // leaves this object as it was; every mutator below follows this pattern.
        if (autoCloneEnabled) {
            return clone().apply(other);
        }
        if (isFlagSet(other.flags, 2)) {
            sizeMultiplier = other.sizeMultiplier;
        }
        if (isFlagSet(other.flags, 262144)) {
            isHardwareAllowed = other.isHardwareAllowed;
        }
        if (isFlagSet(other.flags, 1048576)) {
            useAnimationPool = other.useAnimationPool;
        }
        if (isFlagSet(other.flags, 4)) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (isFlagSet(other.flags, 8)) {
            priority = other.priority;
        }
        // Worked case: this has errorId 5 and flag 32, and other has flag 16 with a drawable. This
        // branch copies the drawable, zeroes errorId and drops 32, and the final OR adds 16,
        // leaving only the drawable side set. If other carried both bits, the id would win because
        // its branch runs second.
        if (isFlagSet(other.flags, 16)) {
            errorDrawable = other.errorDrawable;
            errorId = 0;
            flags &= ~0x20;
        }
        if (isFlagSet(other.flags, 32)) {
            errorId = other.errorId;
            errorDrawable = null;
            flags &= ~0x10;
        }
        if (isFlagSet(other.flags, 64)) {
            placeholderDrawable = other.placeholderDrawable;
            placeholderId = 0;
            flags &= ~0x80;
        }
        if (isFlagSet(other.flags, 128)) {
            placeholderId = other.placeholderId;
            placeholderDrawable = null;
            flags &= ~0x40;
        }
        if (isFlagSet(other.flags, 256)) {
            isMemoryCacheable = other.isMemoryCacheable;
        }
        if (isFlagSet(other.flags, 512)) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (isFlagSet(other.flags, 1024)) {
            signature = other.signature;
        }
        if (isFlagSet(other.flags, 4096)) {
            resourceClass = other.resourceClass;
        }
        if (isFlagSet(other.flags, 8192)) {
            fallbackDrawable = other.fallbackDrawable;
            fallbackId = 0;
            flags &= ~0x4000;
        }
        if (isFlagSet(other.flags, 16384)) {
            fallbackId = other.fallbackId;
            fallbackDrawable = null;
            flags &= ~0x2000;
        }
        if (isFlagSet(other.flags, 32768)) {
            theme = other.theme;
        }
        if (isFlagSet(other.flags, 65536)) {
            isTransformationAllowed = other.isTransformationAllowed;
        }
        if (isFlagSet(other.flags, 131072)) {
            isTransformationRequired = other.isTransformationRequired;
        }
        // putAll writes other's entries over this map, so a resource class present in both takes
        // other's transformation, while classes found only here stay.
        if (isFlagSet(other.flags, 2048)) {
            transformations.putAll(other.transformations);
            isNoTransformation = other.isNoTransformation;
        }
        if (isFlagSet(other.flags, 524288)) {
            onlyRetrieveFromCache = other.onlyRetrieveFromCache;
        }
        // When transformations are not allowed after the merge, all of them are dropped along with
        // the transformation and required flags.
        if (!isTransformationAllowed) {
            transformations.clear();
            int cleared = flags & ~0x800;
            isTransformationRequired = false;
            flags = cleared & ~0x20000;
            isNoTransformation = true;
        }
        // Other's flags are ORed in last, so every value copied above is also marked set here;
        // options are merged whether or not any flag is set.
        flags |= other.flags;
        options.putAll(other.options);
        checkLocked();
        return this;
    }

    @Override
    public RequestOptions clone() {
        try {
            // super.clone copies fields shallowly, so the options and transformations maps are
            // rebuilt to keep later changes on the copy out of the original; drawables, theme and
            // signature stay shared.
            RequestOptions copy = (RequestOptions) super.clone();
            Options copyOptions = copy.options = new Options();
            copyOptions.putAll(options);
            (copy.transformations = new CachedHashCodeArrayMap()).putAll(transformations);
            // The copy starts unlocked and without auto-clone, so it can be changed directly.
            copy.locked = false;
            copy.autoCloneEnabled = false;
            return copy;
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            // Only reachable if the object were not Cloneable, which this class declares; wrapped
            // so callers need not catch a checked exception.
            throw new RuntimeException(cloneNotSupportedException);
        }
    }

    public final RequestOptions decode(Class resourceClass) {
        if (autoCloneEnabled) {
            return clone().decode(resourceClass);
        }
        this.resourceClass = resourceClass;
        flags |= 0x1000;
        checkLocked();
        return this;
    }

    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        if (autoCloneEnabled) {
            return clone().diskCacheStrategy(strategy);
        }
        diskCacheStrategy = strategy;
        flags |= 4;
        checkLocked();
        return this;
    }

    public final RequestOptions error(int errorId) {
        if (autoCloneEnabled) {
            return clone().error(errorId);
        }
        this.errorId = errorId;
        // Setting the id turns on 0x20 and clears 0x10 together with the drawable, so this object
        // records only the id as its error source.
        int updated = flags | 0x20;
        errorDrawable = null;
        flags = updated & ~0x10;
        checkLocked();
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof RequestOptions) {
            RequestOptions other = (RequestOptions) object;
            // Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which
            // matches the floatToIntBits used in hashCode.
            if (Float.compare(other.sizeMultiplier, sizeMultiplier) == 0 && errorId == other.errorId
                    && ObjectUtil.bothNullOrEqual(errorDrawable, other.errorDrawable)
                    && placeholderId == other.placeholderId
                    && ObjectUtil.bothNullOrEqual(placeholderDrawable, other.placeholderDrawable)
                    && fallbackId == other.fallbackId
                    && ObjectUtil.bothNullOrEqual(fallbackDrawable, other.fallbackDrawable)
                    && isMemoryCacheable == other.isMemoryCacheable && overrideHeight == other.overrideHeight
                    && overrideWidth == other.overrideWidth
                    && isTransformationRequired == other.isTransformationRequired
                    && isTransformationAllowed == other.isTransformationAllowed
                    && isHardwareAllowed == other.isHardwareAllowed
                    && onlyRetrieveFromCache == other.onlyRetrieveFromCache
                    && diskCacheStrategy.equals(other.diskCacheStrategy) && priority == other.priority
                    && options.equals(other.options) && transformations.equals(other.transformations)
                    && resourceClass.equals(other.resourceClass)
                    && ObjectUtil.bothNullOrEqual(signature, other.signature)
                    && ObjectUtil.bothNullOrEqual(theme, other.theme)) {
                return true;
            }
        }
        return false;
    }

    public final RequestOptions optionalTransform(DownsampleStrategy downsampleStrategy,
            BitmapTransformation transformation) {
        if (autoCloneEnabled) {
            return clone().optionalTransform(downsampleStrategy, transformation);
        }
        setOption(Downsampler.DOWNSAMPLE_STRATEGY, downsampleStrategy);
        // The transformation is added as optional, so the required flag is not set by this call.
        return setTransformation(transformation, false);
    }

    public final RequestOptions override(int width, int height) {
        if (autoCloneEnabled) {
            return clone().override(width, height);
        }
        // For example override(100, 200) stores width 100 and height 200 under the single flag
        // 0x200, so apply always copies them as a pair.
        overrideWidth = width;
        overrideHeight = height;
        flags |= 0x200;
        checkLocked();
        return this;
    }

    @Override
    public final int hashCode() {
        float multiplier = this.sizeMultiplier;
        // Primitive fields are folded in with a multiplier of 31 and each object field through
        // ObjectUtil.combineHash, over the same fields equals compares, so equal options hash
        // alike.
        return ObjectUtil.combineHash(ObjectUtil.combineHash(ObjectUtil.combineHash(ObjectUtil.combineHash(
                ObjectUtil.combineHash(ObjectUtil.combineHash(ObjectUtil.combineHash(((((((ObjectUtil.combineHash(
                ObjectUtil.combineHash(ObjectUtil.combineHash((Float.floatToIntBits(multiplier) + 527) * 31
                + errorId, errorDrawable) * 31 + placeholderId, placeholderDrawable) * 31 + fallbackId,
                fallbackDrawable) * 31 + (isMemoryCacheable ? 1 : 0)) * 31 + overrideHeight) * 31 + overrideWidth)
                * 31 + (isTransformationRequired ? 1 : 0)) * 31 + (isTransformationAllowed ? 1 : 0)) * 31
                + (isHardwareAllowed ? 1 : 0)) * 31 + (onlyRetrieveFromCache ? 1 : 0), diskCacheStrategy),
                priority), options), transformations), resourceClass), signature), theme);
    }

    public final RequestOptions placeholder(int placeholderId) {
        if (autoCloneEnabled) {
            return clone().placeholder(placeholderId);
        }
        this.placeholderId = placeholderId;
        // Same pattern as error: the id's flag 0x80 goes on, and the drawable's 0x40 goes off
        // along with the drawable.
        int updated = flags | 0x80;
        placeholderDrawable = null;
        flags = updated & ~0x40;
        checkLocked();
        return this;
    }

    public final RequestOptions lowPriority() {
        if (autoCloneEnabled) {
            return clone().lowPriority();
        }
        priority = Priority.LOW;
        flags |= 8;
        checkLocked();
        return this;
    }

    public final void checkLocked() {
        if (locked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
    }

    public final RequestOptions setOption(Option option, DownsampleStrategy value) {
        if (autoCloneEnabled) {
            return clone().setOption(option, value);
        }
        // A null option is rejected here. No flag is set, because apply merges options
        // unconditionally.
        Preconditions.checkNotNull(option);
        options.set(option, value);
        checkLocked();
        return this;
    }

    public final RequestOptions signature(Key key) {
        if (autoCloneEnabled) {
            return clone().signature(key);
        }
        signature = key;
        flags |= 0x400;
        checkLocked();
        return this;
    }

    public final RequestOptions skipMemoryCache() {
        if (autoCloneEnabled) {
            return clone().skipMemoryCache();
        }
        isMemoryCacheable = false;
        flags |= 0x100;
        checkLocked();
        return this;
    }

    public final RequestOptions addTransformation(Class resourceClass, Transformation transformation,
            boolean isRequired) {
        if (autoCloneEnabled) {
            return clone().addTransformation(resourceClass, transformation, isRequired);
        }
        Preconditions.checkNotNull(transformation);
        // put replaces any earlier transformation for the same resource class.
        transformations.put(resourceClass, transformation);
        int updated = flags | 0x800;
        isTransformationAllowed = true;
        int allowed = flags = updated | 0x10000;
        isNoTransformation = false;
        // Only true touches the required state, so a later optional call leaves an earlier
        // required one in place.
        if (isRequired) {
            flags = allowed | 0x20000;
            isTransformationRequired = true;
        }
        checkLocked();
        return this;
    }

    public final RequestOptions setTransformation(Transformation transformation, boolean isRequired) {
        if (autoCloneEnabled) {
            return clone().setTransformation(transformation, isRequired);
        }
        // One transformation is registered for four resource classes: bitmaps directly, plain and
        // bitmap drawables through a shared DrawableTransformation wrapper, and GIFs through
        // GifDrawableTransformation. The nested addTransformation calls do not clone, because
        // autoCloneEnabled is already false on the object they run on.
        DrawableTransformation drawableTransformation = new DrawableTransformation(transformation, isRequired);
        addTransformation(Bitmap.class, transformation, isRequired);
        addTransformation(Drawable.class, drawableTransformation, isRequired);
        addTransformation(BitmapDrawable.class, drawableTransformation, isRequired);
        addTransformation(GifDrawable.class, new GifDrawableTransformation(transformation), isRequired);
        checkLocked();
        return this;
    }

    public final RequestOptions useAnimationPool() {
        if (autoCloneEnabled) {
            return clone().useAnimationPool();
        }
        useAnimationPool = true;
        flags |= 0x100000;
        checkLocked();
        return this;
    }
}
