#!/usr/bin/env bash
# Build step (generate-sources): unpacks the Android libraries fetched as AARs into target/aar onto the class
# path, links their resources and src/main/res with Debian's aapt2 into R classes (one per library package),
# writes Robolectric's test_config.properties and builds the JNI filters of stubs/native for the host JVM.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
mkdir -p "$t/aar-unpacked" "$t/aapt" "$t/classes" "$t/test-classes/com/android/tools" "$t/native"
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"

packages=()
overlays=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-unpacked/$name
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
  # androidx.test:monitor is needed by Robolectric only, so it goes onto the test class path.
  dest=$t/classes; case $name in monitor-*) dest=$t/test-classes;; esac
  if [ ! -f "$dest/.unpacked-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" >/dev/null || [ $? -le 11 ]; }
    done
    touch "$dest/.unpacked-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$t/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$t/aapt/$name.zip"
    overlays+=(-R "$t/aapt/$name.zip")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

rm -f "$t/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$t/aapt/app.zip"
mkdir -p src/main/assets
aapt2 link -o "$t/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --auto-add-overlay --warn-manifest-validation --stable-ids tools/stable-ids.txt --java "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${overlays[@]}" -R "$t/aapt/app.zip"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=image.text.addtext.textonphoto
PROPS

if [ -d stubs/native ]; then
  java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -O2 -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" stubs/native/*.c -lm \
    -o "$t/native/libNativeBitmapFilters.so"
fi
