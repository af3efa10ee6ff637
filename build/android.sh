#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts the AARs' classes on the class path,
# makes R with Debian's aapt (app package, android.app.ui and each AAR's package) and
# writes the test_config.properties through which Robolectric finds the resources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
pkg=t6wms_nbjl_hy.android.app.hand
mkdir -p "$target/classes" "$target/aar-test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-res"
res_args=() extra=android.app.ui
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-res/$name
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' AndroidManifest.xml 2>/dev/null || true
  case $name in
    *.monitor-*|*.espresso-*) out=$target/aar-test-classes ;;
    *) out=$target/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    extra+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/hand.ap_"
cat > "$target/aar-test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/hand.ap_
android_custom_package=$pkg
PROPS
