#!/bin/bash
# android-prep.sh TARGET_DIR -- run by Maven (exec-maven-plugin, generate-sources) after
# maven-dependency-plugin has written TARGET_DIR/aars.txt (the resolved AAR files).
#  1. unpacks every AAR; its classes.jar (+ libs/*.jar) go into TARGET_DIR/classes, which is on
#     the compile and test class paths (Maven itself puts no AAR on a class path);
#  2. runs Debian's aapt over src/main/res + every AAR's res/ against framework-res.apk (API 29),
#     writing R.java for the app namespace (plus a tiny subclassing R per library package)
#     and the binary resource APK Robolectric reads;
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system hand-off).
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
T=$(realpath "$1"); B=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
for x in aapt unzip; do command -v $x >/dev/null || { echo "android-prep: '$x' missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f $FW ] || { echo "android-prep: $FW missing: apt-get install android-framework-res" >&2; exit 1; }

OUT=$T/android; AARS=$OUT/aars; RES=$OUT/res; RSRC=$T/generated-sources/r
mkdir -p $OUT $AARS $RES $RSRC $T/classes $T/test-classes/com/android/tools

# Warm build: nothing to do when the AAR list, the manifest, res/ and this script are unchanged.
STAMP=$OUT/stamp
NEW=$( { cat $T/aars.txt; cat $B/src/main/AndroidManifest.xml $0; find $B/src/main/res -type f -printf '%p %T@ %s\n' | sort; } | md5sum | cut -d' ' -f1)
if [ -f $STAMP ] && [ "$(cat $STAMP)" = "$NEW" ] && [ -f $OUT/resources.ap_ ] && [ -f $T/classes/.aar-classes ]; then
  echo "android-prep: up to date"; exit 0
fi

PKGS=(); RESDIRS=()
for f in $(tr ':' ' ' < $T/aars.txt); do
  n=$(basename "$f" .aar); d=$AARS/$n
  if [ ! -f $d/.done ]; then rm -rf $d; mkdir -p $d; unzip -q -o "$f" -d $d; touch $d/.done; fi
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' '*module-info.class' 2>/dev/null || [ $? -eq 11 ]; fi  # 11: nothing to exclude
  done
  pkg=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  # a library needs an R class when it declares symbols (R.txt), as AGP would generate
  if [ -s $d/R.txt ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    # aapt v1 + API 29 framework: keep only configurations it can link (drop -v31+ folders) and
    # drop references to framework attributes newer than API 29.
    r=$RES/$n; rm -rf $r; mkdir -p $r
    for sub in $d/res/*; do
      b=$(basename $sub)
      if [[ $b =~ -v([0-9]+)($|-) ]] && [ ${BASH_REMATCH[1]} -gt 29 ]; then continue; fi
      cp -r $sub $r/
    done
    # aapt v1 knows no <id>/<macro> tags and rejects a format on a framework attr inside a declare-styleable
    find $r -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
      s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
      s/<dimen name="([^"]+)">([-0-9.]+%p?)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
      s/^\s*<attr name="android:lStar"\s*\/>\n//mg; s/\s+android:lStar="[^"]*"//g;'
    if [ -f $r/values/values.xml ] && grep -q '<macro ' $r/values/values.xml; then
      # inline resource macros (material >= 1.9) where they are used
      grep -rl '@macro/\|<macro ' $r | xargs perl -e '
        local $/; my ($vals,@files)=@ARGV; open F,"<",$vals; my $v=<F>; close F; my %m;
        while ($v =~ /<macro name="([^"]+)">(.*?)<\/macro>/gs) { $m{$1}=$2 }
        for (1..5) { for my $k (keys %m) { $m{$k} =~ s/\@macro\/([\w.]+)/$m{$1}/g } }
        for my $f (@files) { open F,"<",$f; my $t=<F>; close F; my $o=$t;
          $t =~ s/\s*<macro name="[^"]+">.*?<\/macro>//gs;
          $t =~ s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
          if ($t ne $o) { open F,">",$f; print F $t; close F } }' $r/values/values.xml
    fi
    RESDIRS+=(-S $r)
  fi
done
touch $T/classes/.aar-classes

# aapt v1 wants an id declared (@+id) before a file refers to it (@id): declare them all up front
mkdir -p $OUT/ids/values
{ echo '<resources>'; grep -rhoE '@\+?id/[A-Za-z0-9_.]+' $B/src/main/res $RES | sed -E 's/@\+?id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'; echo '</resources>'; } > $OUT/ids/values/ids.xml
RESDIRS+=(-S $OUT/ids)

rm -f $OUT/resources.ap_
cp $B/src/main/AndroidManifest.xml $OUT/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $OUT/AndroidManifest.xml -S $B/src/main/res "${RESDIRS[@]}" \
  -I $FW -J $RSRC -F $OUT/resources.ap_ 2>&1 | grep -v 'warning: string .* has no default translation' || true
[ -f $OUT/resources.ap_ ] || { echo "android-prep: aapt failed" >&2; exit 1; }

# One full R (the app's), its inner classes made non-final; each library package gets an R whose inner
# classes extend the app's: the JVM resolves the libraries' getstatic R$x.f through the superclass.
# (aapt --extra-packages would write 45 full copies, 135 MB of Java.)
APP_PKG=$(grep -o 'package="[^"]*"' $OUT/AndroidManifest.xml | head -1 | cut -d'"' -f2)
APP_R=$RSRC/$(echo $APP_PKG | tr . /)/R.java
sed -i 's/public static final class /public static class /' $APP_R
# android:lStar (API 31) was stripped from styleables: alias its index to the library's own lStar attr
perl -0pi -e 'my %have = map {$_=>1} /int (\w+_android_lStar) =/g;
  s{(public static final int (\w+)_lStar = (\d+);)}{ exists $have{"$2_android_lStar"} ? $1 : "$1\n        public static final int $2_android_lStar = $3;" }ge' $APP_R
KINDS=$(grep -oE 'public static class [a-z]+' $APP_R | awk '{print $4}')
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG"); do
  dir=$RSRC/$(echo $pkg | tr . /); mkdir -p $dir
  { echo "package $pkg;"; echo "public final class R {"
    for k in $KINDS; do echo "  public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > $dir/R.java
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=ru.mineza.ircodefinder
EOF
echo "$NEW" > $STAMP
echo "android-prep: $((${#RESDIRS[@]}/2)) res dirs, $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library R packages"
