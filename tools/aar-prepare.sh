#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to target/aars/*.aar:
#  1. unzips each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     so kotlinc, javac and surefire see them (Maven puts no AAR on a class path);
#  2. adapts the AARs' res/ to aapt v1 + API-29 framework (tools/aar-res-fix.py res);
#  3. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app package and
#     for each library package that has resources (R.txt not empty), and target/resources.ap_;
#  4. slims/patches the R.java files (tools/aar-res-fix.py rjava);
#  5. writes com/android/tools/test_config.properties into target/test-classes: Robolectric reads
#     it to find the manifest and the binary resources (what AGP writes for includeAndroidResources).
# usage (from the project directory): tools/aar-prepare.sh FRAMEWORK_RES_APK ANDROID_ALL_JAR
set -euo pipefail
FW=$1
ANDROID_ALL=$2
ROOT=$PWD
T=$ROOT/target
GEN=$T/generated-sources/aapt
MANIFEST=$ROOT/src/main/AndroidManifest.xml
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
# nothing to redo when the resources, the assets, the manifest, the AARs and this script are older than the last run
STAMP=$T/aar-prepare.stamp
if [ -f "$STAMP" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] && [ -z "$(find "$ROOT/src/main/res" "$ROOT/src/main/assets" "$MANIFEST" "$ROOT/pom.xml" "$ROOT/tools" "$T"/aars/*.aar -newer "$STAMP" | head -1)" ]; then
  echo "aar-prepare: up to date"; exit 0
fi

aar_res=()
# the app's own R packages beside the manifest's (the code imports each); R2 is R's copy for ButterKnife
pkgs=(com.melritec.market com.melritec.libcomment com.melritec.common com.melritec.trade com.melritec.account
  com.melritec.wealth com.melritec.android.mdtrade.export com.melritec.watchlist com.melritec.search
  com.melritec.libnews global.melritec.android com.melritec.android.libui com.melritec.libshare
  com.melritec.libcrash com.melritec.android.mdcomment.export com.ll.chart com.chad.library)
r2_pkgs=(com.melritec.market com.melritec.wealth com.melritec.libcomment com.melritec.account com.melritec.trade
  com.melritec.libnews com.melritec.common)
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}/
  rm -rf "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ $? = 11 ]
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes" 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ -d "$d"res ]; then aar_res+=("${d}res"); fi
  if [ -s "$d"R.txt ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done

python3 "$ROOT/tools/aar-res-fix.py" res "$FW" "$T/aapt1-dropped.json" "${aar_res[@]}"

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$ROOT/src/main/res" $(printf -- '-S %s ' "${aar_res[@]}") -I "$FW" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  $([ -d "$ROOT/src/main/assets" ] && echo "-A $ROOT/src/main/assets") -J "$GEN" -F "$T/resources.ap_"

python3 "$ROOT/tools/aar-res-fix.py" rjava "$T/aapt1-dropped.json" "$GEN" "$ANDROID_ALL"
for p in "${r2_pkgs[@]}"; do
  d=$GEN/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "aar-prepare: ${#aar_res[@]} AAR res dirs, R for the app + ${#pkgs[@]} library packages"
touch "$STAMP"
