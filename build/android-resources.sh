#!/usr/bin/env bash
# Android "AAR + resources" step for a Maven build without Gradle or the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy has put every AAR in
# target/aar-files/ (main) and target/aar-files-test/ (test-only), named <groupId>__<artifactId>.aar.
#
#  0. link the sources that build/keep-out.txt does not name into target/included-sources
#  1. unzip each AAR to target/aars/<groupId>__<artifactId>/
#  2. merge its classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes)
#  3. aapt2 compile each AAR's res/ and src/main/res; aapt2 link against framework-res.apk (API 29)
#     -> target/aapt2/resources.ap_ + R.java for the app and every library package
#  4. write com/android/tools/test_config.properties for Robolectric
#
# usage: android-resources.sh <project.basedir> <project.build.directory> <app package> [-Dtest filter]
# needs: aapt2 + /usr/share/android-framework-res/framework-res.apk (apt-get install aapt android-framework-res), unzip
set -euo pipefail

BASE=$1
OUT=$2
APP_PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}

AARS=$OUT/aars
WORK=$OUT/aapt2
GEN=$OUT/generated-sources/aapt2-r
TESTRES=$OUT/generated-test-resources/com/android/tools

[ -f "$FW" ] || { echo "missing $FW (apt-get install android-framework-res)" >&2; exit 1; }
command -v "$AAPT2" >/dev/null || { echo "missing aapt2 (apt-get install aapt)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "missing unzip (apt-get install unzip)" >&2; exit 1; }

mkdir -p "$AARS" "$WORK/compiled" "$OUT/classes" "$OUT/test-classes" "$TESTRES"

# --- 0: the sources in the build: every file under src/main/java that build/keep-out.txt does not name,
#        linked into target/included-sources (the pom's sourceDirectory) -------------------------------
SRC=$BASE/src/main/java
INC=$OUT/included-sources
rm -rf "$INC" "$OUT/classes/${APP_PKG//.//}"   # no class of an earlier build stays beside the sources
mkdir -p "$INC"
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$OUT/all-sources.txt"
# KEEP_OUT_EXTRA may name one more such list, for this build only
cat "$BASE/build/keep-out.txt" ${KEEP_OUT_EXTRA:+"$KEEP_OUT_EXTRA"} | grep -v '^#' | cut -f1 | sed '/^$/d' | sort -u > "$OUT/kept-out.txt"
comm -23 "$OUT/all-sources.txt" "$OUT/kept-out.txt" | while read -r f; do
    mkdir -p "$INC/$(dirname "$f")"
    ln -s "$SRC/$f" "$INC/$f"
done

# the tests in the build: all of src/test/kotlin, or with -Dtest=A,B* the shared helper and the files named so
TESTS=${4-}; [[ $TESTS == '${test}' ]] && TESTS=
rm -rf "$OUT/included-tests" "$OUT/test-classes/${APP_PKG//.//}"
(cd "$BASE/src/test/kotlin" && find . -name '*.kt' | sed 's|^\./||') | while read -r f; do
    keep=${TESTS:+no}; name=$(basename "$f" .kt)
    for t in ${TESTS//,/ } TestApp; do t=${t%%#*}; [[ $name == ${t##*[./]} ]] && keep=; done
    if [ -z "$keep" ]; then mkdir -p "$OUT/included-tests/$(dirname "$f")"; ln -s "$BASE/src/test/kotlin/$f" "$OUT/included-tests/$f"; fi
done

# --- 1 + 2: unpack AARs, merge their jars into the class output directories -------------------------
merge_jars() { # <aar dir> <classes dir>
    local j
    for j in "$1/classes.jar" "$1"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
}
unpack_all() { # <dir with .aar files> <classes dir>
    local aar name dir sum
    [ -d "$1" ] || return 0
    for aar in "$1"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$AARS/$name
        sum=$(cksum < "$aar")
        # re-unpack when the .aar changed (a version bump; run 'mvn clean' then, or stale classes stay merged)
        if [ "$(cat "$dir/.unpacked" 2>/dev/null)" != "$sum" ] || [ ! -f "$2/.aar-$name" ]; then
            rm -rf "$dir" "$WORK/compiled/$name.zip"
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            merge_jars "$dir" "$2"
            echo "$sum" > "$dir/.unpacked"
            touch "$2/.aar-$name"
        fi
    done
}
unpack_all "$OUT/aar-files" "$OUT/classes"
unpack_all "$OUT/aar-files-test" "$OUT/test-classes"

# --- 3: resources ---------------------------------------------------------------------------------
rm -rf "$GEN" "$WORK/app.zip"
mkdir -p "$GEN"
overlays=()
packages=()
for aar in "$OUT"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$AARS/$name
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
        zip=$WORK/compiled/$name.zip
        [ -f "$zip" ] || "$AAPT2" compile --dir "$dir/res" -o "$zip"
        overlays+=(-R "$zip")
    fi
    # An empty R.txt means the library's code references no R class: no R.java needed for it.
    if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$pkg")
    fi
done

"$AAPT2" compile --dir "$BASE/src/main/res" -o "$WORK/app.zip"

# Every input is an overlay (-R) with --auto-add-overlay; later overlays win, so the app goes last.
"$AAPT2" link \
    -I "$FW" \
    --manifest "$BASE/src/main/AndroidManifest.xml" \
    --auto-add-overlay \
    --java "$GEN" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --output-text-symbols "$WORK/R.txt" \
    -o "$WORK/resources.ap_" \
    "${overlays[@]}" \
    -R "$WORK/app.zip"

# --- 4: Robolectric (binary resources mode) reads this from the test class path -------------------
ASSETS=$BASE/src/main/assets
[ -d "$ASSETS" ] || ASSETS=
cat > "$TESTRES/test_config.properties" <<EOF
android_resource_apk=$WORK/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF

echo "android-resources: $(ls "$OUT"/aar-files/*.aar | wc -l) AARs, $(( ${#overlays[@]} / 2 )) with res/; R.java for $APP_PKG + ${#packages[@]} library packages"
