#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt: src/main/res first, then the res of every AAR
# (overlaid), R for the app's package and every library package, and the resource package that
# Robolectric loads (test_config.properties). The resources named in the R.java files of the tree
# keep those ids through a public.xml made from them (build/app/public_ids.py). R classes of
# packages that have an R.java in the tree are not generated again.
set -euo pipefail
root=$1 target=$2 aars=$3
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r all=$target/r-all pub=$target/public-res
rm -rf "$gen" "$all" "$pub" && mkdir -p "$gen" "$all" "$pub/values"
# Debian's aapt knows no navigation folder: the graphs go in as the transition type, which no
# other resource of the app uses, with their ids; NavInflater reads them by id as any XML.
res=$target/res && rm -rf "$res" && cp -r "$root/src/main/res" "$res"
for nav in "$res"/navigation*; do [ -d "$nav" ] && mv "$nav" "${nav/navigation/transition}"; done
python3 "$root/build/libs/aapt1_res.py" "$res"
python3 "$(dirname "$0")/public_ids.py" "$root/src/main/java" "$res" > "$pub/values/public.xml"
args=(-S "$res" -S "$pub")
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Packages of the tree whose R comes from aapt although no AAR declares them (build/app/r-packages.txt).
[ -f "$root/build/app/r-packages.txt" ] && while read -r pkg; do [ -n "$pkg" ] && packages+=("$pkg"); done < "$root/build/app/r-packages.txt"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" -J "$all" \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" "${assets[@]}" -F "$target/resources.ap_"
# aapt1_res.py drops android:lStar (API 31) from the AARs' styleables, but androidx.core's
# ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar: it is given the
# index of the item's app:lStar, which the inflater reads in its place.
(cd "$all" && grep -rl 'ColorStateListItem_lStar' --include=R.java .) | while read -r r; do
  grep -q 'ColorStateListItem_android_lStar' "$all/$r" ||
    sed -i 's/^\(\s*public static \(final \)\?int ColorStateListItem_\)lStar\(\s*=.*\)$/&\n\1android_lStar\3/' "$all/$r"
done
# Keep the generated R of packages that have none in the tree.
(cd "$all" && find . -name R.java) | while read -r r; do
  [ -f "$root/src/main/java/$r" ] || { mkdir -p "$gen/$(dirname "$r")"; cp "$all/$r" "$gen/$r"; }
done
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.sc
PROPS
