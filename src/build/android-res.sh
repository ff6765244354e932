#!/usr/bin/env bash
# Android AAR + resource step for a plain Maven build (exec-maven-plugin, phase generate-sources).
# In:  $TARGET/aar/main/*.aar, $TARGET/aar/test/*.aar   (copied there by maven-dependency-plugin)
#      src/main/AndroidManifest.xml, src/main/res, [src/main/assets]
# Out: AAR classes   -> $TARGET/classes (main) and $TARGET/test-classes (test-only AARs)
#      R.java for the app package, $EXTRA_PACKAGES and every AAR package -> $TARGET/generated-sources/r
#      compiled resources + binary manifest -> $TARGET/app.ap_   (Robolectric: android_resource_apk)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
AAPT="${AAPT:-aapt}"
command -v "$AAPT" >/dev/null || { echo "android-res: aapt not found (apt-get install -y aapt)" >&2; exit 1; }
# framework resource table to link against (-I): Debian's API-29 framework-res.apk, readable by its aapt.
# Only public android: attrs/styles/colors up to API 29 exist there, so the AndroidX/Material versions
# in pom.xml are ones whose resources need nothing newer (appcompat 1.3.x, core 1.6.x, material 1.4.x).
FRAMEWORK="${ANDROID_FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}"
[ -f "$FRAMEWORK" ] || { echo "android-res: $FRAMEWORK missing (apt-get install -y android-framework-res)" >&2; exit 1; }
WORK="$TARGET/aapt"; GEN="$TARGET/generated-sources/r"; APK="$TARGET/app.ap_"
mkdir -p "$WORK" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/aar/nores"

# 0. unzip each .aar into a folder of the same name. AARs whose artifactId is listed in
#    CLASSES_ONLY_AARS (legacy com.android.support libs: their res clash with AndroidX) go to aar/nores.
classes_only() {
  local n; for n in ${CLASSES_ONLY_AARS:-}; do case "$(basename "$1")" in "$n"-[0-9]*) return 0 ;; esac; done
  return 1
}
for aar in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  dir="${aar%.aar}"
  classes_only "$aar" && dir="$TARGET/aar/nores/$(basename "$dir")"
  [ -f "$dir/.unzipped" ] && [ "$dir/.unzipped" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir/.unzipped"
done

# 1. classes.jar (+ libs/*.jar) of every AAR onto the class path of kotlinc, javac, kapt and surefire
for dir in "$TARGET"/aar/main/*/ "$TARGET"/aar/nores/*/ "$TARGET"/aar/test/*/; do
  dir="${dir%/}"; [ -d "$dir" ] || continue
  case "$dir" in "$TARGET"/aar/test/*) dest="$TARGET/test-classes" ;; *) dest="$TARGET/classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"
# arouter-api's _ARouter sets a navigated fragment's arguments only on the support Fragment: as Jetifier does on
# Android builds, it gets androidx.fragment.app.Fragment in that place
"${JAVA_HOME:+$JAVA_HOME/bin/}java" "$BASEDIR/src/build/JetifyARouter.java" --class "$TARGET/classes/com/alibaba/android/arouter/launcher/_ARouter.class"

# skip aapt when nothing it reads changed since the last app.ap_
inputs=("$BASEDIR/src/main/res" "$BASEDIR/src/main/AndroidManifest.xml" "$TARGET/aar/main" "$BASEDIR/src/build" "$BASEDIR/pom.xml" "$FRAMEWORK")
[ -d "$BASEDIR/src/main/assets" ] && inputs+=("$BASEDIR/src/main/assets")
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  echo "android-res: resources up to date"; exit 0
fi

# 2. AAR res folders with the aapt2-only syntax rewritten for aapt v1. With the pinned versions aapt
#    rejects: <id name=..> (lifecycle-runtime/-viewmodel 2.3.1, savedstate 1.1.0), format= on android:
#    attrs in styleables (constraintlayout 2.0.4) and forward @id/ references (material 1.4.0 layouts)
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"
rm -rf "$WORK/res"
"$JAVA" "$BASEDIR/src/build/FixRes.java" "$TARGET/aar/main" "$WORK/res"

# 3. one aapt run: app res first (highest priority), then every AAR's res as overlays;
#    R classes for the app package + EXTRA_PACKAGES + each AAR package that has resources (R.txt)
packages="${EXTRA_PACKAGES:-}"
for dir in "$TARGET"/aar/main/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages="${packages:+$packages:}$pkg"
done
res_args=(-S "$BASEDIR/src/main/res")
for dir in "$WORK"/res/*/res; do [ -d "$dir" ] && res_args+=(-S "$dir"); done
assets_args=(); [ -d "$BASEDIR/src/main/assets" ] && assets_args=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets_args[@]}" \
  --extra-packages "$packages" \
  --min-sdk-version 21 --target-sdk-version 34 \
  -J "$GEN" \
  --output-text-symbols "$WORK" \
  -F "$APK.tmp"
mv -f "$APK.tmp" "$APK"
echo "android-res: R classes for $APP_PACKAGE:$packages; resources -> $APK"
