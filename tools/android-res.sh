#!/bin/sh
# Android build step for a plain-Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied every AAR of the dependency tree to target/aar-files/.
#  1. unzip each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar)
#     into target/classes, so javac, kotlinc, surefire and exec:java see them;
#  2. run Debian's aapt once over the app's res and every AAR's res, against
#     framework-res.apk: writes R.java for the app package, for the packages
#     in $EXTRA_PACKAGES and for every AAR package that has resources,
#     plus target/resources.ap_ (the resource APK Robolectric loads).
set -eu
BASEDIR=$1            # ${project.basedir}
OUT=$2                # ${project.build.directory}
EXTRA_PACKAGES=${3:-} # colon-separated extra R packages of the app itself
ANDROID_ALL=${4:-}    # android-all jar: framework resources newer than framework-res.apk
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/generated-sources/r"

# 1. unpack AARs. When the set of AARs changed since the last run, start over
#    (target/classes then holds classes of AARs no longer wanted).
ls "$OUT/aar-files" > "$OUT/aar-files.list.new"
if ! cmp -s "$OUT/aar-files.list.new" "$OUT/aar-files.list"; then
  rm -rf "$OUT/aar" "$OUT/classes"; mkdir -p "$OUT/aar" "$OUT/classes"
fi
mv "$OUT/aar-files.list.new" "$OUT/aar-files.list"
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$OUT/aar/$(basename "$f" .aar)"
  if [ ! -e "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT/classes"; fi
    done
    rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/classes/module-info.class"
    # AARs are built by aapt2; make their values readable for aapt (v1):
    #   <id name="x"/>                      -> <item type="id" name="x"/>
    #   <attr format=".." name="android:y"/> -> <attr name="android:y"/>
    #   <dimen name="z">30%</dimen>          -> <item type="dimen" format="fraction" ...>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
        -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # aapt2's <macro> (material 1.7+): substitute @macro/x in place, as aapt2 does
      if grep -qs '<macro name=' "$d"/res/values*/*.xml; then
        grep -hs '<macro name=' "$d"/res/values*/*.xml \
          | sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' > "$d/macros.sed"
        find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -e '/<macro name=/d' {} +
      fi
      # aapt wants an id declared before a layout refers to it: declare every
      # id of the AAR's R.txt that its values do not declare yet
      if [ -s "$d/R.txt" ]; then
        mkdir -p "$d/res/values"
        cat "$d"/res/values/*.xml 2>/dev/null | grep -o '<item [^>]*type="id"[^>]*>' | sed 's/.*name="//; s/".*//' | sort -u > "$d/ids.declared"
        { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
          awk '$1=="int" && $2=="id" {print $3}' "$d/R.txt" | sort -u | comm -23 - "$d/ids.declared" \
            | sed 's#.*#  <item type="id" name="&"/>#'
          echo '</resources>'; } > "$d/res/values/zz_aar_ids.xml"
      fi
    fi
    touch "$d/.unpacked"
  fi
done

# 2a. framework-res.apk is Android 10 (API 29); newer AARs name framework
#     resources of later APIs (android:lStar, @android:color/system_*).
#     Declare those, with the public ids of android-all's android.R, in a small
#     package "android" that aapt loads beside framework-res.apk (-I twice).
#     It is only for linking: at run time Robolectric uses SDK 35's own.
EXT="$OUT/framework-ext/framework-ext.apk"
if [ -n "$ANDROID_ALL" ] && ! grep -qsxF "$ANDROID_ALL" "$OUT/framework-ext/from.txt"; then
  [ -f "$ANDROID_ALL" ] || { echo "no such file: $ANDROID_ALL" >&2; exit 1; }
  x="$OUT/framework-ext"; rm -rf "$x"; mkdir -p "$x/res/values"
  "$AAPT" dump resources "$FRAMEWORK" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([^:]*\):.*/\1/p' > "$x/have.txt"
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$bool' 'android.R$color' 'android.R$dimen' \
      'android.R$drawable' 'android.R$id' 'android.R$integer' 'android.R$string' 'android.R$style' > "$x/r.txt"
  awk 'NR==FNR { have[$1] = 1; next }
    /^public final class android\.R\$/ { t = $4; sub(/.*\$/, "", t); next }
    /public static final int [A-Za-z0-9_]* = -?[0-9]+;/ {
      n = $5; v = $7; sub(/;$/, "", v); id = sprintf("0x%08x", v)
      if (t == "style") gsub(/_/, ".", n)
      if ((t "/" n) in have) next
      if (t == "style") print "  <style name=\"" n "\" parent=\"\"/>"
      else if (t == "attr") print "  <attr name=\"" n "\"/>"
      else if (t == "color") print "  <color name=\"" n "\">#ff000000</color>"
      else if (t == "dimen") print "  <dimen name=\"" n "\">0dp</dimen>"
      else if (t == "drawable") print "  <drawable name=\"" n "\">#00000000</drawable>"
      else if (t == "integer") print "  <integer name=\"" n "\">0</integer>"
      else if (t == "bool") print "  <bool name=\"" n "\">false</bool>"
      else if (t == "string") print "  <string name=\"" n "\">" n "</string>"
      else if (t == "id") print "  <item type=\"id\" name=\"" n "\"/>"
      print "  <public type=\"" t "\" name=\"" n "\" id=\"" id "\"/>"
    }' "$x/have.txt" "$x/r.txt" > "$x/body.xml"
  { echo '<resources>'; cat "$x/body.xml"; echo '</resources>'; } > "$x/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$x/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$x/AndroidManifest.xml" -S "$x/res" -F "$EXT"
  echo "$ANDROID_ALL" > "$x/from.txt"
fi

# 2. aapt: the app's res and assets first, then the AARs'
set --
[ -d "$BASEDIR/src/main/res" ] && set -- "$@" -S "$BASEDIR/src/main/res"
[ -d "$BASEDIR/src/main/assets" ] && set -- "$@" -A "$BASEDIR/src/main/assets"
for d in "$OUT"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  [ -d "$d/assets" ] && set -- "$@" -A "$d/assets"
done

# The first -S wins where two define the same name: the app's res come first.
mkdir -p "$OUT/aapt"
if "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASEDIR/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" ${ANDROID_ALL:+-I "$EXT"} \
    -J "$OUT/aapt" --output-text-symbols "$OUT/aapt" \
    -F "$OUT/resources.ap_" "$@" > "$OUT/aapt/log" 2>&1; then
  ok=1
else
  ok=0
fi
# drop the warnings that loading two "android" packages causes
grep -v -e '^ResourceType W' -e 'Package not found for resource #0101' "$OUT/aapt/log" | grep -v '^$' >&2 || true
[ "$ok" = 1 ] || { echo "aapt failed (full log: $OUT/aapt/log)" >&2; exit 1; }

# 3. R.java: every symbol for the app's packages; for each AAR package only the
#    symbols of that AAR's R.txt, with the ids aapt gave them (as the Android
#    Gradle plugin does)
HERE=$(cd "$(dirname "$0")" && pwd)
GEN="$OUT/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
writeR() { # package, R.txt lines on stdin
  dir="$GEN/$(echo "$1" | tr . /)"; mkdir -p "$dir"
  awk -v pkg="$1" -f "$HERE/rtxt2java.awk" > "$dir/R.java"
}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASEDIR/src/main/AndroidManifest.xml" | head -n1)
for p in $APP_PKG $(echo "$EXTRA_PACKAGES" | tr : ' '); do
  writeR "$p" < "$OUT/aapt/R.txt"
done
rm -rf "$OUT/aapt/lib"; mkdir -p "$OUT/aapt/lib"
for d in "$OUT"/aar/*/; do
  d=${d%/}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] || continue
  case ":$APP_PKG:$EXTRA_PACKAGES:" in *":$p:"*) continue ;; esac
  if [ -s "$d/R.txt" ]; then
    awk 'NR==FNR { app[$2 " " $3] = $0; next } ($2 " " $3) in app { print app[$2 " " $3] }' \
      "$OUT/aapt/R.txt" "$d/R.txt" >> "$OUT/aapt/lib/$p"
  elif [ -d "$d/res" ]; then   # an AAR with res but no R.txt: give it every symbol
    cat "$OUT/aapt/R.txt" >> "$OUT/aapt/lib/$p"
  fi
done
for f in "$OUT"/aapt/lib/*; do
  [ -e "$f" ] || continue
  sort -u "$f" | writeR "$(basename "$f")"
done
