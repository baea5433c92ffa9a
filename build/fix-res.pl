#!/usr/bin/perl
# Rewrites what Debian's aapt (aapt1) rejects in a library's res folder, in place:
# <id name=/>, <macro>, repeated attrs in one styleable, format on android: attrs,
# @id before @+id in layouts, percent dimens, and android:lStar (unknown to API 29).
use strict; use warnings; use File::Find;
my $res = shift;
my (@files, %macro);
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);
sub slurp { local $/; open my $f, '<', $_[0] or die; my $s = <$f>; close $f; $s }
sub spit { open my $f, '>', $_[0] or die; print $f $_[1]; close $f }
for my $f (@files) {
  my $s = slurp($f);
  while ($s =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { $macro{$1} = $2 }
}
for my $f (@files) {
  my $s = slurp($f); my $o = $s;
  $s =~ s/<attr\s+format="([^"]*)"\s+name="([^"]+)"/<attr name="$2" format="$1"/g;
  $s =~ s/<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*//gs;
  for (1..5) { $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge }
  $s =~ s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  $s =~ s/<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%)\s*<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
  $s =~ s/<attr\s+name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
  $s =~ s/(<attr\s+name="android:[A-Za-z]+")\s+format="[^"]*"/$1/g;
  $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
    my ($a, $b, $c) = ($1, $2, $3); my %seen;
    $b =~ s{(<attr\s+name="([^"]+)"[^>]*?(?:/>|>.*?</attr>))\s*}{ $seen{$2}++ ? '' : $1 . "\n" }gse;
    "$a$b$c" }gse;
  if ($f =~ m{/layout[^/]*/}) { $s =~ s/"\@id\//"\@+id\//g }
  spit($f, $s) if $s ne $o;
}
