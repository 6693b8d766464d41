#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by the pom in generate-sources):
#  1. copies src/main/java less the keep-out list ($1: space-separated globs) to target/app-src;
#  2. unpacks the AARs that copy-dependencies fetched, mends what aapt 1 can't read in their res/;
#  3. runs Debian's aapt: the app's R (target/generated-sources/r), target/resources.ap_ for Robolectric;
#  4. writes each library's R from its R.txt with the app's final values;
#  5. unpacks the AARs' classes.jar (and libs/*.jar) onto the class path (test AARs: test-classes).
set -euo pipefail
shopt -s nullglob globstar
T="$1"; shift
KEEP_OUT="${1:-}"

rm -rf "$T/app-src" && mkdir -p "$T/app-src"
cp -r src/main/java/. "$T/app-src/"
( cd "$T/app-src"; for p in $KEEP_OUT; do rm -rf -- $p; done )

rm -rf "$T/aar" && mkdir -p "$T/aar/main" "$T/aar/test" "$T/classes" "$T/test-classes"
for f in "$T"/aar-dl/main/*.aar; do
  d="$T/aar/main/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
done
for f in "$T"/aar-dl/test/*.aar; do
  n=$(basename "$f" .aar); [ -e "$T/aar-dl/main/$n.aar" ] && continue
  d="$T/aar/test/$n"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
done

# res/ rewrites for aapt 1 (BUILD-NOTES.md)
for r in "$T"/aar/*/*/res; do
  rm -rf "$r"/*-v31 "$r"/*-v32 "$r"/*-v33 "$r"/*-v34
  for x in "$r"/values*/*.xml; do
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g;
      s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g;
      s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$x"
  done
  for x in "$r"/*/*.xml; do
    case "$x" in */values*) ;; *) sed -i 's#"@id/#"@+id/#g' "$x" ;; esac
  done
done

RES=(-S src/main/res)
for r in $(ls -d "$T"/aar/main/*/res 2>/dev/null | sort); do RES+=(-S "$r"); done
GEN="$T/generated-sources/r"; rm -rf "$GEN" "$T/r-txt"; mkdir -p "$GEN" "$T/r-txt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --output-text-symbols "$T/r-txt" -J "$GEN" -F "$T/resources.ap_"

# Library R classes: the symbols each library lists, with the merged values
for d in "$T"/aar/main/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && echo "$pkg $d/R.txt"
done | sort | awk '{f[$1]=f[$1] " " $2} END {for (p in f) print p f[p]}' | while read -r pkg files; do
  [ "$pkg" = com.valtedor.app ] && continue
  out="$GEN/${pkg//.//}"; mkdir -p "$out"
  awk 'NR==FNR { k=$2" "$3; v[k]=$0; next } { k=$2" "$3; if ((k in v) && !(k in seen)) { seen[k]=1; print v[k] } }' \
      "$T/r-txt/R.txt" $files | sort -k2,2 -s | awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";\npublic final class R {"; t="" }
    { if ($2 != t) { if (t != "") print "  }"; t=$2; print "  public static final class " t " {" }
      name=$3; $1=$2=$3=""; sub(/^ +/, "");
      if (index($0, "{")) print "    public static int[] " name " = " $0 ";";
      else print "    public static int " name " = " $0 ";" }
    END { if (t != "") print "  }"; print "}" }' > "$out/R.java"
done

for d in "$T"/aar/main/* "$T"/aar/test/*; do
  case "$d" in */test/*) dest="$T/test-classes" ;; *) dest="$T/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'; done
done
