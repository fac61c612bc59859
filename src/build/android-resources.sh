#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; the pom calls this in generate-sources.
#  1. unpack each AAR copied by maven-dependency-plugin (target/aar-libs/{main,test}/*.aar)
#  2. put the classes of its classes.jar (and libs/*.jar) into target/classes
#     (test-scope AARs: target/test-classes), which are on javac's and surefire's class path
#  3. run Debian's aapt over src/main/res plus every AAR's res/: R.java for the app package and
#     for every library package with resources, and the resources apk Robolectric loads.
# Usage: android-resources.sh <basedir> <build dir> <classes dir> <test classes dir> [framework-res.apk]
set -euo pipefail

basedir=$1
build=$2
classes=$3
test_classes=$4
framework=${5:-/usr/share/android-framework-res/framework-res.apk}
gen=$build/generated-sources/r
apk=$build/resources.ap_

for tool in aapt unzip; do
    command -v "$tool" >/dev/null ||
        { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

# --- 1 and 2: AARs ---------------------------------------------------------------------------
unpack_aars() {   # <folder of .aar files> <folder to unpack into> <classes folder>
    local from=$1 into=$2 dest=$3 aar dir jar
    rm -rf "$into"
    mkdir -p "$into" "$dest"
    [ -d "$from" ] || return 0
    for aar in "$from"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$into/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
        done
    done
}
unpack_aars "$build/aar-libs/main" "$build/aars" "$classes"
unpack_aars "$build/aar-libs/test" "$build/test-aars" "$test_classes"

# --- 3: aapt ---------------------------------------------------------------------------------
res_args=()
packages=()
for dir in "$build"/aars/*/; do
    dir=${dir%/}
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    # a library needs an R class of its own package when it declares resources (non-empty R.txt)
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
    # one R per package (animated-vector-drawable and support-vector-drawable share theirs)
    extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

assets_args=()
[ -d "$basedir/src/main/assets" ] && assets_args=(-A "$basedir/src/main/assets")

rm -rf "$gen" "$apk"
mkdir -p "$gen"

# The app's res comes first: with several -S the leftmost wins, and --auto-add-overlay lets the
# library folders add the resources the app does not declare.
aapt package -f -m --auto-add-overlay \
    -M "$basedir/src/main/AndroidManifest.xml" \
    -S "$basedir/src/main/res" ${res_args[@]+"${res_args[@]}"} \
    ${assets_args[@]+"${assets_args[@]}"} \
    -I "$framework" \
    -J "$gen" \
    ${extra_args[@]+"${extra_args[@]}"} \
    -F "$apk"
