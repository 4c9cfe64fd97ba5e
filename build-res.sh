#!/usr/bin/env bash
# Android resources + AARs for a plain Maven build. exec-maven-plugin runs it in generate-sources,
# after maven-dependency-plugin copied every AAR file into target/aar/ (compile/runtime scope)
# and target/aar-test/ (test scope).
#   $1  app package (the R class of src/main/res, as in AndroidManifest.xml)
#   $2  extra packages that get the same R class (':' or ',' separated; may be empty)
#   $3  the org.robolectric:android-all jar (its android.R gives ids of framework resources > API 29)
# Makes: target/generated-sources/r/**/R.java, target/resources.ap_, AAR classes unzipped into
#        target/classes and target/test-classes, and
#        target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
APP_PKG=$1
EXTRA=${2:-}
ANDROID_ALL=$3
BASE=$(cd "$(dirname "$0")" && pwd)
T=${BUILD_DIR:-$BASE/target}
FR=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T"

# 0. The app's sources less the files left out of the build (build-excluded.txt, one path under
#    src/main/java a line; # comments), hard-linked into target/app-src, the pom's sourceDirectory
rm -rf "$T/app-src"; cp -al "$BASE/src/main/java" "$T/app-src"
sed -e 's/#.*//' -e '/^\s*$/d' "$BASE/build-excluded.txt" | while read -r f; do rm -f "$T/app-src/$f"; done

# Debian's aapt (v1, Android 10) and its API 29 framework resources
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FR" ]; then
  echo "[build-res] apt-get install aapt android-framework-res"
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 1. A second "android" package for aapt -I: every public framework resource that API 30..35
#    added (android:lStar, @android:color/system_neutral1_600, ...), at its real id from android.R.
X=$T/aapt-android-shim
if [ ! -f "$X/shim.apk" ] || [ "$ANDROID_ALL" -nt "$X/shim.apk" ]; then
  rm -rf "$X"; mkdir -p "$X/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$X/AndroidManifest.xml"
  aapt dump resources "$FR" | grep -oE '^ +spec resource 0x01[0-9a-f]{6} android:[a-z]+/[A-Za-z0-9_.]+' \
    | awk '{split($4,a,"[:/]"); print a[2], a[3]}' > "$X/api29.txt"
  javap -cp "$ANDROID_ALL" -constants $(for t in attr color dimen drawable string style id integer bool array; do echo "android.R\$$t"; done) \
    | awk '/class android.R\$/{split($0,a,"$"); t=a[2]; sub(/ .*/,"",t)}
           /public static final int .* = /{v=$7; sub(/;/,"",v); printf "%s %s 0x%08x\n", t, $5, v}' > "$X/api35.txt"
  awk 'NR==FNR{have[$1" "$2]=1; next}
       {n=$2; if ($1=="style") gsub(/_/,".",n); if (($1" "n) in have) next; t=$1
        if (t=="attr") v="<attr name=\"" n "\"/>"
        else if (t=="color" || t=="drawable") v="<" t " name=\"" n "\">#00000000</" t ">"
        else if (t=="dimen") v="<dimen name=\"" n "\">0dp</dimen>"
        else if (t=="bool") v="<bool name=\"" n "\">false</bool>"
        else if (t=="integer") v="<integer name=\"" n "\">0</integer>"
        else if (t=="string") v="<string name=\"" n "\"></string>"
        else if (t=="id") v="<item type=\"id\" name=\"" n "\"/>"
        else if (t=="array") v="<array name=\"" n "\"/>"
        else next
        print "  " v "\n  <public type=\"" t "\" name=\"" n "\" id=\"" $3 "\"/>"}
       BEGIN{print "<resources>"} END{print "</resources>"}' "$X/api29.txt" "$X/api35.txt" > "$X/res/values/public.xml"
  aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -F "$X/shim.apk" 2>&1 | { grep -v 'ResourceType W' || true; }
fi

# 2. aapt v1 cannot read some aapt2-era syntax of AAR res folders: this perl rewrites it in place
FIXRES=$T/aapt-fixres.pl
cat > "$FIXRES" <<'PERL'
# Make an AAR's res/ (written for aapt2) acceptable to aapt v1, in place:
#  <id name="x"/>            -> <item type="id" name="x"/>
#  <macro name="m">v</macro> -> removed, every @macro/m replaced by v
#  an <attr> named twice in one <declare-styleable> -> kept once
#  @id/x in layouts and drawables -> @+id/x (aapt v1 has no forward references)
#  <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction" ...>
#  <attr format=".." name="android:x"/> -> <attr name="android:x"/> (aapt v1: already defined)
use strict; use warnings; use File::Find;
my $res = shift or die "usage: fixres.pl RESDIR\n";
my @files;
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
sub slurp { local $/; open my $h, '<', $_[0] or die "$_[0]: $!"; my $s = <$h>; close $h; $s }
my %macro;
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {
  my $s = slurp($f);
  $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>\s*(.*?)\s*</macro>}sg;
}
for my $k (keys %macro) { for (1..10) { last unless $macro{$k} =~ s{\@macro/([\w.]+)}{$macro{$1} // "\@macro/$1"}ge; } }
for my $f (@files) {
  my $s = slurp($f); my $o = $s;
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
    $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
    $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
      my ($a, $b, $c) = ($1, $2, $3); my %seen;
      $b =~ s{[ \t]*<attr\s[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)[ \t]*\n?}{ $seen{$1}++ ? '' : $& }gse;
      "$a$b$c" }sge;
  }
  # aapt v1 wants ids defined before use: let layouts etc. create them (@id/x -> @+id/x)
  $s =~ s{="\@id/}{="\@+id/}g unless $f =~ m{/values[^/]*/[^/]+$};
  $s =~ s{\@macro/([\w.]+)}{$macro{$1} // "\@macro/$1"}ge if %macro;
  if ($s ne $o) { open my $h, '>', $f or die; print $h $s; close $h; }
}
PERL

# 3. Unzip the AARs (maven-dependency-plugin has no 'aar' unarchiver) and fix their res
for f in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ -d "$d/res" ]; then perl "$FIXRES" "$d/res"; fi
    touch "$d"
  fi
done

# 4. Library res folders, and the packages whose R class library code reads (AARs with an R.txt)
RES=()
PKGS=()
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then PKGS+=("$p"); fi
  fi
done
IFS=':' read -r -a EXTRA_ARR <<< "${EXTRA//,/:}"
ALL=$(printf '%s\n' "${PKGS[@]}" "${EXTRA_ARR[@]}" | grep -v '^$' | grep -vxE 'com\.fenvolin\.(common|user|appliance)' | sort -u | paste -sd: -)

# 4b. The committed R.java files of com.fenvolin.{common,user,appliance} stay those packages' R: pin their
#     ids through a public.xml for the names that res/ holds. aapt v1 keeps attr at type 0x01, so attr can't
#     be pinned and anim (which those files put at 0x01 too) goes to type 0x02 at the same entry; styleable
#     holds no ids of its own.
PUB=$T/public-res/values
rm -rf "$T/public-res"; mkdir -p "$PUB"
perl -e '
  use File::Find; my ($res, @rs) = @ARGV; my (%have, %pub);
  find(sub { return unless -f; my $d = $File::Find::dir; $d =~ s{.*/}{}; (my $t = $d) =~ s/-.*//;
    (my $n = $_) =~ s/\..*//; $have{"$t $n"} = 1 unless $t eq "values";
    local $/; open my $h, "<", $_ or return; my $s = <$h>;
    $have{"id $1"} = 1 while $s =~ /\@\+id\/(\w+)/g;
    while ($s =~ /<(\w+)\s[^>]*?name="([^"]+)"/g) { my ($k, $v) = ($1, $2); next if $k eq "attr" || $k eq "enum" || $k eq "flag";
      if ($k eq "item") { my $tag = substr($s, $-[0], $+[0] - $-[0]); $k = $1 if $tag =~ /type="(\w+)"/ } 
      $k = "array" if $k =~ /-array$/; my $o = $v; $v =~ s/\./_/g if $k eq "style"; $have{"$k $v"} = $o } }, $res);
  for my $r (@rs) { open my $h, "<", $r or die; my $t;
    while (<$h>) { $t = $1 if /static final class (\w+)/;
      next unless /public static final int (\w+) = (0x7f\w+|21\d{8});/ && $t !~ /^(attr|styleable)$/;
      my ($n, $v) = ($1, $2); $v = sprintf("0x%08x", $v) unless $v =~ /^0x/;
      $v =~ s/^0x7f01/0x7f02/ if $t eq "anim"; $pub{"$t $n"} = $v } }
  print "<resources>\n";
  for my $k (sort keys %pub) { next unless $have{$k}; my ($t, $n) = split / /, $k;
    $n = $have{$k} if $t eq "style";
    print "  <item type=\"id\" name=\"$n\"/>\n" if $t eq "id";
    print "  <public type=\"$t\" name=\"$n\" id=\"$pub{$k}\"/>\n" }
  print "</resources>\n";
' "$BASE/src/main/res" "$BASE"/src/main/java/com/fenvolin/{common,user,appliance}/R.java > "$PUB/public.xml"

# 5. aapt: R.java for the app package and all of $ALL, and the binary resources apk
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" -S "$T/public-res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FR" -I "$X/shim.apk" \
  -m -J "$GEN" --extra-packages "$ALL" \
  -F "$T/resources.ap_" 2>&1 | { grep -v 'ResourceType W\|Package not found for resource #0101' || true; }
[ "${PIPESTATUS[0]}" -eq 0 ] || { echo "[build-res] aapt failed" >&2; exit 1; }

# 6. AAR classes (and their libs/*.jar) onto Maven's class paths
unpack_classes() { # $1 folder of unzipped AARs, $2 class folder
  mkdir -p "$2"
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' -d "$2" 2> >(grep -v "caution: excluded" >&2); fi
  done
}
unpack_classes "$T/aar" "$T/classes"

# 6b. SmartRefreshLayout 2.1.0 and ARouter 1.5.2 are built against the old support library: point their
#     class files at the AndroidX classes of the same names (a rewrite of the class-file constant pool, as
#     Jetifier does)
perl -e '
  my @map = (["android/support/annotation/", "androidx/annotation/"],
    ["android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"],
    ["android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"],
    ["android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"],
    ["android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"],
    ["android/support/v4/app/", "androidx/fragment/app/"],
    ["android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"],
    ["android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"],
    ["android/support/v4/view/animation/", "androidx/interpolator/view/animation/"],
    ["android/support/v4/view/", "androidx/core/view/"],
    ["android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"],
    ["android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"]);
  for my $f (@ARGV) {
    open my $h, "<:raw", $f or die "$f: $!"; local $/; my $b = <$h>; close $h;
    next unless index($b, "android/support/") >= 0;
    my $out = substr($b, 0, 10); my $n = unpack("n", substr($b, 8, 2)); my $p = 10;
    for (my $i = 1; $i < $n; $i++) {
      my $tag = ord(substr($b, $p, 1));
      if ($tag == 1) { my $len = unpack("n", substr($b, $p + 1, 2)); my $s = substr($b, $p + 3, $len);
        for my $m (@map) { my ($from, $to) = @$m; $s =~ s/\Q$from\E/$to/g }
        $out .= chr(1) . pack("n", length $s) . $s; $p += 3 + $len; next }
      my $size = {3=>4, 4=>4, 5=>8, 6=>8, 7=>2, 8=>2, 9=>4, 10=>4, 11=>4, 12=>4, 15=>3, 16=>2, 17=>4, 18=>4, 19=>2, 20=>2}->{$tag}
        // die "$f: constant tag $tag";
      $out .= substr($b, $p, 1 + $size); $p += 1 + $size; $i++ if $tag == 5 || $tag == 6;
    }
    open $h, ">:raw", $f or die; print $h $out . substr($b, $p); close $h;
  }' $(find "$T/classes/com/scwang" "$T/classes/com/alibaba/android/arouter" -name '*.class')
if [ -d "$T/aar-test" ]; then unpack_classes "$T/aar-test" "$T/test-classes"; fi

# 7. Robolectric (binary resources) reads this from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "[build-res] R for $APP_PKG + $(echo "$ALL" | tr ':' '\n' | grep -c .) packages ($(find "$GEN" -name R.java | xargs cat | wc -l) lines), ${#RES[@]} library res args"
