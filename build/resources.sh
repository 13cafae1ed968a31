#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R and the resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; X=$T/aar-res
rm -rf "$X" && mkdir -p "$X" $T/classes $T/test-classes $T/generated-sources/r $T/tmp
pkgs=(); resargs=()
for aar in "$A"/*.aar; do
  name=$(basename "$aar" .aar); d=$X/$name
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  case "$name" in androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  case "$name" in androidx.test*) continue;; esac
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr [^>]*name="android:/ s# format="[^"]*"##' {} +
    resargs+=(-S "$d/res")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# aapt v1 refuses non-ASCII names through -A, so the assets are added to the package afterwards;
# jar marks their names as UTF-8, which Robolectric needs to find them.
jar --update --no-manifest --file $T/resources.ap_ -C src/main assets
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evvivo.clear
P
