#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks every AAR of target/aars.txt and puts its classes.jar and libs/*.jar into target/classes;
#  2. links target/src to every source file of src/main/java that $1 (space separated patterns) leaves in;
#  3. compiles the app's and the AARs' res with aapt2 and links them into target/resources.ap_, pinning
#     each resource named in the hand-written R.java files to the id its field holds, and fails when a
#     linked id differs from its field;
#  4. writes an R class for each library package (its own R.txt symbols, linked ids) and for the app's
#     module packages that have no hand-written R (com.bralero.common.scan, com.elrevan.googleplay);
#  5. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
T=$BASE/target
EXCLUDES=${1:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.bralero.mobile
OWN_R="com.bralero.mobile com.common.scanner com.example.camera com.android.billingclient"
MODULE_R="com.bralero.common.scan com.elrevan.googleplay"
mkdir -p "$T/aars" "$T/classes" "$T/flat" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 1. AARs
tr ':' '\n' < "$T/aars.txt" | sed '/^$/d' | sort > "$T/aars.list"
if ! cmp -s "$T/aars.list" "$T/aars.done"; then
  while read -r aar; do
    d=$T/aars/$(basename "$aar" .aar)
    [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
  done < "$T/aars.list"
  cp "$T/aars.list" "$T/aars.done"
fi

# 2. Sources
rm -rf "$T/src"; mkdir -p "$T/src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) | while read -r f; do
  skip=
  set -f; for p in $EXCLUDES; do [[ $f == $p ]] && { skip=1; break; }; done
  set +f; [ -n "$skip" ] && continue
  mkdir -p "$T/src/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$T/src/$f"
done

# 3. Resources
# stable ids from the hand-written R files; style fields map back to the names the res folders give
find src/main/res -path '*/values*/*.xml' -exec grep -ho '<style name="[^"]*"' {} + 2>/dev/null \
  | sed 's/.*name="//;s/"$//' | awk '{ f=$0; gsub(/\./, "_", f); print f, $0 }' > "$T/style_names.txt" || true
find src/main/java -name R.java -print0 | xargs -0 awk -v pkg=$APP_PKG -v names="$T/style_names.txt" '
  function num(s,  i, n) { s = tolower(s); if (s !~ /^0x/) return s + 0
    n = 0; for (i = 3; i <= length(s); i++) n = n * 16 + index("0123456789abcdef", substr(s, i, 1)) - 1; return n }
  BEGIN { while ((getline l < names) > 0) { split(l, a, " "); style[a[1]] = a[2] } }
  /static final class [a-z]+/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  type != "styleable" && /public static int [A-Za-z0-9_]+ *=/ {
    s = $0; sub(/.*public static int /, "", s); gsub(/[ ;]/, "", s); split(s, kv, "=")
    n = num(kv[2])
    name = kv[1]; if (type == "style" && (name in style)) name = style[name]
    printf "%s %s %s:%s/%s = 0x%08x\n", type, kv[1], pkg, type, name, n
  }' | sort -u > "$T/given_ids.txt"
cut -d' ' -f3- "$T/given_ids.txt" > "$T/stable_ids.txt"

# android:attr/lStar is newer than Debian's framework-res: a one-attribute package supplies it
if [ ! -f "$T/lstar.apk" ]; then
  mkdir -p "$T/lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/lstar/AndroidManifest.xml"
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$T/lstar/res/values/attrs.xml"
  aapt2 compile --dir "$T/lstar/res" -o "$T/lstar/res.flata"
  aapt2 link -x -o "$T/lstar.apk" --manifest "$T/lstar/AndroidManifest.xml" "$T/lstar/res.flata"
fi

LIBS=()
: > "$T/lib_packages.txt"
while read -r aar; do
  d=$T/aars/$(basename "$aar" .aar)
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  [ -s "$d/R.txt" ] && echo "$pkg $d/R.txt" >> "$T/lib_packages.txt"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    f=$T/flat/$(basename "$d").flata
    [ -f "$f" ] || aapt2 compile --dir "$d/res" -o "$f"
    LIBS+=("$f")
  fi
done < "$T/aars.list"
rm -f "$T/flat/app.flata"
aapt2 compile --dir src/main/res -o "$T/flat/app.flata"
LINK=(-R "${LIBS[@]:1}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt2 link -o "$T/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK" -I "$T/lstar.apk" \
  --auto-add-overlay --no-version-vectors "${ASSETS[@]}" --stable-ids "$T/stable_ids.txt" \
  --output-text-symbols "$T/R.txt" "${LIBS[0]}" "${LINK[@]}" -R "$T/flat/app.flata"

awk 'NR == FNR { want[$1 " " $2] = $5; next }
     $1 == "int" && (($2 " " $3) in want) && tolower(want[$2 " " $3]) != tolower($4) {
       printf "resource %s/%s linked as %s, R.java holds %s\n", $2, $3, $4, want[$2 " " $3]; bad = 1 }
     END { exit bad }' "$T/given_ids.txt" "$T/R.txt"

# 4. R classes of the libraries and of the app's own module packages
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
write_r() { # package, then R.txt files naming the symbols ("-" for the whole table)
  local pkg=$1; shift
  local dir=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  awk -v pkg="$pkg" -v all="$([ "$1" = - ] && echo 1)" '
    FILENAME != LINKED { if ($1 == "int[]") want["[] " $3] = 1; else want[$2 " " $3] = 1; next }
    {
      key = ($1 == "int[]") ? "[] " $3 : $2 " " $3
      if (!all && !(key in want)) next
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); line = "public static final int[] " $3 " = " v ";" }
      else line = "public static final int " $3 " = " $4 ";"
      body[$2] = body[$2] "    " line "\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}"
    }' LINKED="$T/R.txt" $([ "$1" = - ] || echo "$@") "$T/R.txt" > "$dir/R.java"
}
for pkg in $(cut -d' ' -f1 "$T/lib_packages.txt" | sort -u); do
  [[ " $OWN_R $MODULE_R " == *" $pkg "* ]] && continue
  write_r "$pkg" $(awk -v p="$pkg" '$1 == p { print $2 }' "$T/lib_packages.txt")
done
for pkg in $MODULE_R; do write_r "$pkg" -; done

# 5. Robolectric's view of the app
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
