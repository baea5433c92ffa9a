#!/usr/bin/env bash
# Resource step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes), compiles src/main/res with the libraries' res through
# Debian's aapt into target/resources.ap_ (read by Robolectric) and writes R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
if ! ls $T/aars | cmp -s - $X/.done; then   # again when the set of AARs changes
  rm -rf $X; mkdir -p $X
  for aar in $T/aars/*.aar; do
    n=$(basename "$aar" .aar); d=$X/$n
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
    [ -d "$d/res" ] && perl build/fix-res.pl "$d/res"
  done
  ls $T/aars > $X/.done
fi
args=(-S src/main/res); pkgs="app.resources2:app:resources:app.resources"
for d in $X/*/; do
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch --max-res-version 29 --non-constant-id \
  -M src/main/AndroidManifest.xml -I $FW "${args[@]}" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"
find $T/generated-sources/r -name R.java -exec sed -i 's/public static final class/public static class/' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selrodor.ammancalendar
P
