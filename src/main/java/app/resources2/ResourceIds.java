/*
 * Holds a set of named int values as public static fields of an abstract class that extends R.id,
 * so callers can read them as ResourceIds.ID_n next to any static members R.id declares. The 876
 * fields sit in 52 blocks separated by blank lines, and each field's initializer stores the same
 * number that follows ID_ in its name. Nothing in the class reads, combines or changes these
 * values. The fields are static but not final, so they are plain variables rather than
 * compile-time constants: each read loads the field at run time, and all initializers run together
 * when the class is first initialized.
 */
package app.resources2;

/**
 * Being abstract, the class cannot be created with new, and its fields need no instance, so they
 * are read through the class name. A static field of R.id can be reached as ResourceIds.X too, but
 * reading it initializes only R.id, the class that declares it, and does not run the initializers
 * below. A field written here with the same name as one in R.id would hide that field when reached
 * through ResourceIds.
 */
public abstract class ResourceIds extends R.id {
    /**
     * The first block runs from 2131361932 up to 2131363371, a spread of 1439 over 17 fields.
     * Because the field is static but not final, it cannot serve as a switch case label, and each
     * read returns whatever the field holds at that moment.
     */
    public static int ID_2131361932 = 2131361932;
    public static int ID_2131362023 = 2131362023;
    public static int ID_2131362104 = 2131362104;
    public static int ID_2131362201 = 2131362201;
    public static int ID_2131362253 = 2131362253;
    public static int ID_2131362320 = 2131362320;
    public static int ID_2131362413 = 2131362413;
    public static int ID_2131362491 = 2131362491;
    public static int ID_2131362560 = 2131362560;
    public static int ID_2131362638 = 2131362638;
    public static int ID_2131362757 = 2131362757;
    public static int ID_2131362814 = 2131362814;
    public static int ID_2131362912 = 2131362912;
    public static int ID_2131363035 = 2131363035;
    public static int ID_2131363165 = 2131363165;
    public static int ID_2131363277 = 2131363277;
    public static int ID_2131363371 = 2131363371;

    /**
     * Second block, 2131361933 to 2131363372. For the first rows, each line is one above the
     * matching line of the block before (2131361932 to 2131361933, 2131362023 to 2131362024). That
     * step does not hold further down: 2131362814 in the first block is matched here by
     * 2131362819.
     */
    public static int ID_2131361933 = 2131361933;
    public static int ID_2131362024 = 2131362024;
    public static int ID_2131362105 = 2131362105;
    public static int ID_2131362202 = 2131362202;
    public static int ID_2131362254 = 2131362254;
    public static int ID_2131362321 = 2131362321;
    public static int ID_2131362414 = 2131362414;
    public static int ID_2131362492 = 2131362492;
    public static int ID_2131362561 = 2131362561;
    public static int ID_2131362639 = 2131362639;
    public static int ID_2131362758 = 2131362758;
    public static int ID_2131362819 = 2131362819;
    public static int ID_2131362913 = 2131362913;
    public static int ID_2131363036 = 2131363036;
    public static int ID_2131363166 = 2131363166;
    public static int ID_2131363278 = 2131363278;
    public static int ID_2131363372 = 2131363372;

    /**
     * Third block, 2131361934 to 2131363373. Gaps between neighbours vary; 2131362562 to
     * 2131362656 is 94. A loop stepping by one from the first value to the last would therefore
     * meet many numbers that have no field in this class.
     */
    public static int ID_2131361934 = 2131361934;
    public static int ID_2131362025 = 2131362025;
    public static int ID_2131362106 = 2131362106;
    public static int ID_2131362203 = 2131362203;
    public static int ID_2131362255 = 2131362255;
    public static int ID_2131362322 = 2131362322;
    public static int ID_2131362415 = 2131362415;
    public static int ID_2131362493 = 2131362493;
    public static int ID_2131362562 = 2131362562;
    public static int ID_2131362656 = 2131362656;
    public static int ID_2131362759 = 2131362759;
    public static int ID_2131362820 = 2131362820;
    public static int ID_2131362914 = 2131362914;
    public static int ID_2131363039 = 2131363039;
    public static int ID_2131363167 = 2131363167;
    public static int ID_2131363279 = 2131363279;
    public static int ID_2131363373 = 2131363373;

    /**
     * Block of 17 from 2131361935 to 2131363374. Every value here is about 16 million below
     * Integer.MAX_VALUE (2147483647), so each fits an int. Summing two of them overflows, though:
     * 2131361935 + 2131361935 is 4262723870, which wraps to -32243426.
     */
    public static int ID_2131361935 = 2131361935;
    public static int ID_2131362026 = 2131362026;
    public static int ID_2131362107 = 2131362107;
    public static int ID_2131362204 = 2131362204;
    public static int ID_2131362256 = 2131362256;
    public static int ID_2131362323 = 2131362323;
    public static int ID_2131362416 = 2131362416;
    public static int ID_2131362494 = 2131362494;
    public static int ID_2131362563 = 2131362563;
    public static int ID_2131362659 = 2131362659;
    public static int ID_2131362760 = 2131362760;
    public static int ID_2131362821 = 2131362821;
    public static int ID_2131362915 = 2131362915;
    public static int ID_2131363040 = 2131363040;
    public static int ID_2131363168 = 2131363168;
    public static int ID_2131363280 = 2131363280;
    public static int ID_2131363374 = 2131363374;

    /**
     * Values 2131361937 to 2131363375. Java forbids two fields of one name in a class, and a
     * field's value matches the digits of its name. Adding a field whose number already appears
     * here therefore fails to compile instead of creating a second field with a duplicate value.
     */
    public static int ID_2131361937 = 2131361937;
    public static int ID_2131362027 = 2131362027;
    public static int ID_2131362108 = 2131362108;
    public static int ID_2131362205 = 2131362205;
    public static int ID_2131362257 = 2131362257;
    public static int ID_2131362324 = 2131362324;
    public static int ID_2131362417 = 2131362417;
    public static int ID_2131362495 = 2131362495;
    public static int ID_2131362564 = 2131362564;
    public static int ID_2131362660 = 2131362660;
    public static int ID_2131362761 = 2131362761;
    public static int ID_2131362823 = 2131362823;
    public static int ID_2131362916 = 2131362916;
    public static int ID_2131363041 = 2131363041;
    public static int ID_2131363169 = 2131363169;
    public static int ID_2131363281 = 2131363281;
    public static int ID_2131363375 = 2131363375;

    /**
     * Block 2131361939 to 2131363376. The initializers run in textual order during class
     * initialization, top block first. None of them reads another field, so moving or reordering a
     * line changes no value.
     */
    public static int ID_2131361939 = 2131361939;
    public static int ID_2131362028 = 2131362028;
    public static int ID_2131362109 = 2131362109;
    public static int ID_2131362206 = 2131362206;
    public static int ID_2131362272 = 2131362272;
    public static int ID_2131362325 = 2131362325;
    public static int ID_2131362418 = 2131362418;
    public static int ID_2131362496 = 2131362496;
    public static int ID_2131362565 = 2131362565;
    public static int ID_2131362664 = 2131362664;
    public static int ID_2131362762 = 2131362762;
    public static int ID_2131362825 = 2131362825;
    public static int ID_2131362917 = 2131362917;
    public static int ID_2131363042 = 2131363042;
    public static int ID_2131363170 = 2131363170;
    public static int ID_2131363282 = 2131363282;
    public static int ID_2131363376 = 2131363376;

    /**
     * Block 2131361940 to 2131363377. Code with access may assign a new number to one of these
     * public fields. After that, the field's value and the digits of its name no longer agree, and
     * each later reader sees the new number.
     */
    public static int ID_2131361940 = 2131361940;
    public static int ID_2131362029 = 2131362029;
    public static int ID_2131362110 = 2131362110;
    public static int ID_2131362207 = 2131362207;
    public static int ID_2131362273 = 2131362273;
    public static int ID_2131362326 = 2131362326;
    public static int ID_2131362419 = 2131362419;
    public static int ID_2131362497 = 2131362497;
    public static int ID_2131362566 = 2131362566;
    public static int ID_2131362666 = 2131362666;
    public static int ID_2131362763 = 2131362763;
    public static int ID_2131362826 = 2131362826;
    public static int ID_2131362918 = 2131362918;
    public static int ID_2131363043 = 2131363043;
    public static int ID_2131363171 = 2131363171;
    public static int ID_2131363283 = 2131363283;
    public static int ID_2131363377 = 2131363377;

    /**
     * Block 2131361941 to 2131363378. Its eighth entry, 2131362504, is seven above the eighth
     * entry of the block before (2131362497), one of the places where the row-to-row step is
     * larger than one.
     */
    public static int ID_2131361941 = 2131361941;
    public static int ID_2131362030 = 2131362030;
    public static int ID_2131362111 = 2131362111;
    public static int ID_2131362208 = 2131362208;
    public static int ID_2131362274 = 2131362274;
    public static int ID_2131362327 = 2131362327;
    public static int ID_2131362420 = 2131362420;
    public static int ID_2131362504 = 2131362504;
    public static int ID_2131362567 = 2131362567;
    public static int ID_2131362667 = 2131362667;
    public static int ID_2131362767 = 2131362767;
    public static int ID_2131362828 = 2131362828;
    public static int ID_2131362919 = 2131362919;
    public static int ID_2131363045 = 2131363045;
    public static int ID_2131363172 = 2131363172;
    public static int ID_2131363302 = 2131363302;
    public static int ID_2131363378 = 2131363378;

    /**
     * Block 2131361942 to 2131363379. Fields are reached through the class name, for example
     * ResourceIds.ID_2131361942. The class is abstract, so there is no instance to read them
     * through, and none is needed.
     */
    public static int ID_2131361942 = 2131361942;
    public static int ID_2131362031 = 2131362031;
    public static int ID_2131362112 = 2131362112;
    public static int ID_2131362209 = 2131362209;
    public static int ID_2131362275 = 2131362275;
    public static int ID_2131362328 = 2131362328;
    public static int ID_2131362421 = 2131362421;
    public static int ID_2131362505 = 2131362505;
    public static int ID_2131362568 = 2131362568;
    public static int ID_2131362669 = 2131362669;
    public static int ID_2131362768 = 2131362768;
    public static int ID_2131362829 = 2131362829;
    public static int ID_2131362921 = 2131362921;
    public static int ID_2131363046 = 2131363046;
    public static int ID_2131363173 = 2131363173;
    public static int ID_2131363303 = 2131363303;
    public static int ID_2131363379 = 2131363379;

    /**
     * Block 2131361943 to 2131363380, spanning 1437. The pair 2131363048 and 2131363217 differs by
     * 169, the widest gap between neighbours in this block.
     */
    public static int ID_2131361943 = 2131361943;
    public static int ID_2131362032 = 2131362032;
    public static int ID_2131362119 = 2131362119;
    public static int ID_2131362210 = 2131362210;
    public static int ID_2131362276 = 2131362276;
    public static int ID_2131362329 = 2131362329;
    public static int ID_2131362422 = 2131362422;
    public static int ID_2131362510 = 2131362510;
    public static int ID_2131362569 = 2131362569;
    public static int ID_2131362670 = 2131362670;
    public static int ID_2131362769 = 2131362769;
    public static int ID_2131362830 = 2131362830;
    public static int ID_2131362922 = 2131362922;
    public static int ID_2131363048 = 2131363048;
    public static int ID_2131363217 = 2131363217;
    public static int ID_2131363304 = 2131363304;
    public static int ID_2131363380 = 2131363380;

    /**
     * Block 2131361944 to 2131363381. If R.id had a field with the same name as one here, R.id.X
     * would still give R.id's value, while ResourceIds.X gives the value stored in this class.
     */
    public static int ID_2131361944 = 2131361944;
    public static int ID_2131362033 = 2131362033;
    public static int ID_2131362120 = 2131362120;
    public static int ID_2131362211 = 2131362211;
    public static int ID_2131362277 = 2131362277;
    public static int ID_2131362330 = 2131362330;
    public static int ID_2131362423 = 2131362423;
    public static int ID_2131362511 = 2131362511;
    public static int ID_2131362571 = 2131362571;
    public static int ID_2131362671 = 2131362671;
    public static int ID_2131362770 = 2131362770;
    public static int ID_2131362832 = 2131362832;
    public static int ID_2131362923 = 2131362923;
    public static int ID_2131363049 = 2131363049;
    public static int ID_2131363218 = 2131363218;
    public static int ID_2131363305 = 2131363305;
    public static int ID_2131363381 = 2131363381;

    /**
     * Block 2131361945 to 2131363382; its second value, 2131362056, is 111 above the first. The
     * class offers no mapping from a number back to its field; only the field name leads to a
     * value.
     */
    public static int ID_2131361945 = 2131361945;
    public static int ID_2131362056 = 2131362056;
    public static int ID_2131362121 = 2131362121;
    public static int ID_2131362212 = 2131362212;
    public static int ID_2131362278 = 2131362278;
    public static int ID_2131362331 = 2131362331;
    public static int ID_2131362424 = 2131362424;
    public static int ID_2131362512 = 2131362512;
    public static int ID_2131362572 = 2131362572;
    public static int ID_2131362672 = 2131362672;
    public static int ID_2131362771 = 2131362771;
    public static int ID_2131362833 = 2131362833;
    public static int ID_2131362924 = 2131362924;
    public static int ID_2131363050 = 2131363050;
    public static int ID_2131363220 = 2131363220;
    public static int ID_2131363306 = 2131363306;
    public static int ID_2131363382 = 2131363382;

    /**
     * Block 2131361946 to 2131363383. Initialization happens once per loaded class. The first read
     * of any field declared here runs all 876 initializers, and later reads see the stored values
     * without running them again.
     */
    public static int ID_2131361946 = 2131361946;
    public static int ID_2131362057 = 2131362057;
    public static int ID_2131362122 = 2131362122;
    public static int ID_2131362213 = 2131362213;
    public static int ID_2131362279 = 2131362279;
    public static int ID_2131362332 = 2131362332;
    public static int ID_2131362425 = 2131362425;
    public static int ID_2131362513 = 2131362513;
    public static int ID_2131362573 = 2131362573;
    public static int ID_2131362673 = 2131362673;
    public static int ID_2131362772 = 2131362772;
    public static int ID_2131362834 = 2131362834;
    public static int ID_2131362931 = 2131362931;
    public static int ID_2131363051 = 2131363051;
    public static int ID_2131363221 = 2131363221;
    public static int ID_2131363307 = 2131363307;
    public static int ID_2131363383 = 2131363383;

    /**
     * Block 2131361948 to 2131363384. Along the first line of each block, values rise by one or
     * two: 2131361946 in the previous block, 2131361948 here, then 2131361949 in the next.
     */
    public static int ID_2131361948 = 2131361948;
    public static int ID_2131362058 = 2131362058;
    public static int ID_2131362123 = 2131362123;
    public static int ID_2131362214 = 2131362214;
    public static int ID_2131362280 = 2131362280;
    public static int ID_2131362333 = 2131362333;
    public static int ID_2131362426 = 2131362426;
    public static int ID_2131362514 = 2131362514;
    public static int ID_2131362574 = 2131362574;
    public static int ID_2131362674 = 2131362674;
    public static int ID_2131362773 = 2131362773;
    public static int ID_2131362835 = 2131362835;
    public static int ID_2131362962 = 2131362962;
    public static int ID_2131363053 = 2131363053;
    public static int ID_2131363222 = 2131363222;
    public static int ID_2131363308 = 2131363308;
    public static int ID_2131363384 = 2131363384;

    /**
     * Block 2131361949 to 2131363385. Because the fields are not final, javac does not copy their
     * values into classes that read them. A change to an initializer here therefore reaches
     * readers without recompiling them.
     */
    public static int ID_2131361949 = 2131361949;
    public static int ID_2131362059 = 2131362059;
    public static int ID_2131362124 = 2131362124;
    public static int ID_2131362215 = 2131362215;
    public static int ID_2131362281 = 2131362281;
    public static int ID_2131362334 = 2131362334;
    public static int ID_2131362427 = 2131362427;
    public static int ID_2131362515 = 2131362515;
    public static int ID_2131362575 = 2131362575;
    public static int ID_2131362675 = 2131362675;
    public static int ID_2131362774 = 2131362774;
    public static int ID_2131362836 = 2131362836;
    public static int ID_2131362963 = 2131362963;
    public static int ID_2131363054 = 2131363054;
    public static int ID_2131363223 = 2131363223;
    public static int ID_2131363309 = 2131363309;
    public static int ID_2131363385 = 2131363385;

    /**
     * Block 2131361952 to 2131363386. Its first value is three above the first of the block before
     * (2131361949), a larger step than the usual one.
     */
    public static int ID_2131361952 = 2131361952;
    public static int ID_2131362062 = 2131362062;
    public static int ID_2131362125 = 2131362125;
    public static int ID_2131362216 = 2131362216;
    public static int ID_2131362282 = 2131362282;
    public static int ID_2131362335 = 2131362335;
    public static int ID_2131362428 = 2131362428;
    public static int ID_2131362516 = 2131362516;
    public static int ID_2131362576 = 2131362576;
    public static int ID_2131362676 = 2131362676;
    public static int ID_2131362775 = 2131362775;
    public static int ID_2131362837 = 2131362837;
    public static int ID_2131362964 = 2131362964;
    public static int ID_2131363055 = 2131363055;
    public static int ID_2131363224 = 2131363224;
    public static int ID_2131363310 = 2131363310;
    public static int ID_2131363386 = 2131363386;

    /**
     * Block 2131361953 to 2131363387. The step from 2131362838 to 2131362975 is a gap of 137, so
     * the numbers between them have no field here.
     */
    public static int ID_2131361953 = 2131361953;
    public static int ID_2131362063 = 2131362063;
    public static int ID_2131362126 = 2131362126;
    public static int ID_2131362217 = 2131362217;
    public static int ID_2131362283 = 2131362283;
    public static int ID_2131362336 = 2131362336;
    public static int ID_2131362429 = 2131362429;
    public static int ID_2131362517 = 2131362517;
    public static int ID_2131362577 = 2131362577;
    public static int ID_2131362677 = 2131362677;
    public static int ID_2131362776 = 2131362776;
    public static int ID_2131362838 = 2131362838;
    public static int ID_2131362975 = 2131362975;
    public static int ID_2131363058 = 2131363058;
    public static int ID_2131363225 = 2131363225;
    public static int ID_2131363311 = 2131363311;
    public static int ID_2131363387 = 2131363387;

    /**
     * Last 17-field block before the shorter ones, 2131361954 to 2131363388. Its final value is
     * the largest in the class. Subtracting the smallest value, 2131361806, from it gives 1582, so
     * the covered range holds 1583 integers, of which only 876 have fields.
     */
    public static int ID_2131361954 = 2131361954;
    public static int ID_2131362064 = 2131362064;
    public static int ID_2131362127 = 2131362127;
    public static int ID_2131362218 = 2131362218;
    public static int ID_2131362284 = 2131362284;
    public static int ID_2131362337 = 2131362337;
    public static int ID_2131362430 = 2131362430;
    public static int ID_2131362518 = 2131362518;
    public static int ID_2131362578 = 2131362578;
    public static int ID_2131362678 = 2131362678;
    public static int ID_2131362777 = 2131362777;
    public static int ID_2131362839 = 2131362839;
    public static int ID_2131362976 = 2131362976;
    public static int ID_2131363059 = 2131363059;
    public static int ID_2131363227 = 2131363227;
    public static int ID_2131363312 = 2131363312;
    public static int ID_2131363388 = 2131363388;

    /**
     * From here, eight blocks hold 16 fields each instead of 17. This one runs from 2131361955 to
     * 2131363314, so it stops well short of the 2131363388 that ended the block before.
     */
    public static int ID_2131361955 = 2131361955;
    public static int ID_2131362066 = 2131362066;
    public static int ID_2131362128 = 2131362128;
    public static int ID_2131362219 = 2131362219;
    public static int ID_2131362285 = 2131362285;
    public static int ID_2131362338 = 2131362338;
    public static int ID_2131362431 = 2131362431;
    public static int ID_2131362519 = 2131362519;
    public static int ID_2131362579 = 2131362579;
    public static int ID_2131362679 = 2131362679;
    public static int ID_2131362778 = 2131362778;
    public static int ID_2131362840 = 2131362840;
    public static int ID_2131362977 = 2131362977;
    public static int ID_2131363060 = 2131363060;
    public static int ID_2131363229 = 2131363229;
    public static int ID_2131363314 = 2131363314;

    /**
     * Sixteen fields, 2131361957 to 2131363315. These values need an int or a long to hold them.
     * Casting one to short or char keeps only its low 16 bits and yields an unrelated number.
     */
    public static int ID_2131361957 = 2131361957;
    public static int ID_2131362067 = 2131362067;
    public static int ID_2131362129 = 2131362129;
    public static int ID_2131362220 = 2131362220;
    public static int ID_2131362286 = 2131362286;
    public static int ID_2131362339 = 2131362339;
    public static int ID_2131362432 = 2131362432;
    public static int ID_2131362522 = 2131362522;
    public static int ID_2131362580 = 2131362580;
    public static int ID_2131362680 = 2131362680;
    public static int ID_2131362779 = 2131362779;
    public static int ID_2131362841 = 2131362841;
    public static int ID_2131362978 = 2131362978;
    public static int ID_2131363062 = 2131363062;
    public static int ID_2131363231 = 2131363231;
    public static int ID_2131363315 = 2131363315;

    /**
     * Sixteen fields, 2131361958 to 2131363325. The last value is 10 above the previous block's
     * last (2131363315), while the earlier lines step by one to three.
     */
    public static int ID_2131361958 = 2131361958;
    public static int ID_2131362068 = 2131362068;
    public static int ID_2131362130 = 2131362130;
    public static int ID_2131362221 = 2131362221;
    public static int ID_2131362287 = 2131362287;
    public static int ID_2131362340 = 2131362340;
    public static int ID_2131362433 = 2131362433;
    public static int ID_2131362523 = 2131362523;
    public static int ID_2131362583 = 2131362583;
    public static int ID_2131362681 = 2131362681;
    public static int ID_2131362780 = 2131362780;
    public static int ID_2131362842 = 2131362842;
    public static int ID_2131362979 = 2131362979;
    public static int ID_2131363063 = 2131363063;
    public static int ID_2131363233 = 2131363233;
    public static int ID_2131363325 = 2131363325;

    /**
     * Sixteen fields, 2131361959 to 2131363328. Reflection through getDeclaredFields on this class
     * lists only the fields written here; fields inherited from R.id belong to R.id's own Class
     * object.
     */
    public static int ID_2131361959 = 2131361959;
    public static int ID_2131362072 = 2131362072;
    public static int ID_2131362131 = 2131362131;
    public static int ID_2131362222 = 2131362222;
    public static int ID_2131362288 = 2131362288;
    public static int ID_2131362341 = 2131362341;
    public static int ID_2131362435 = 2131362435;
    public static int ID_2131362524 = 2131362524;
    public static int ID_2131362584 = 2131362584;
    public static int ID_2131362682 = 2131362682;
    public static int ID_2131362781 = 2131362781;
    public static int ID_2131362843 = 2131362843;
    public static int ID_2131362980 = 2131362980;
    public static int ID_2131363064 = 2131363064;
    public static int ID_2131363234 = 2131363234;
    public static int ID_2131363328 = 2131363328;

    /**
     * Sixteen fields, 2131361960 to 2131363329. All fields are static, so assigning to one through
     * a subclass name still changes the single shared variable declared here; no subclass gets its
     * own copy.
     */
    public static int ID_2131361960 = 2131361960;
    public static int ID_2131362073 = 2131362073;
    public static int ID_2131362132 = 2131362132;
    public static int ID_2131362223 = 2131362223;
    public static int ID_2131362289 = 2131362289;
    public static int ID_2131362342 = 2131362342;
    public static int ID_2131362436 = 2131362436;
    public static int ID_2131362525 = 2131362525;
    public static int ID_2131362585 = 2131362585;
    public static int ID_2131362683 = 2131362683;
    public static int ID_2131362782 = 2131362782;
    public static int ID_2131362868 = 2131362868;
    public static int ID_2131362981 = 2131362981;
    public static int ID_2131363065 = 2131363065;
    public static int ID_2131363235 = 2131363235;
    public static int ID_2131363329 = 2131363329;

    /**
     * Sixteen fields, 2131361961 to 2131363330. This class only holds the values and never
     * combines or checks them, so any meaning of a number rests with the code that reads it.
     */
    public static int ID_2131361961 = 2131361961;
    public static int ID_2131362074 = 2131362074;
    public static int ID_2131362133 = 2131362133;
    public static int ID_2131362224 = 2131362224;
    public static int ID_2131362290 = 2131362290;
    public static int ID_2131362343 = 2131362343;
    public static int ID_2131362437 = 2131362437;
    public static int ID_2131362527 = 2131362527;
    public static int ID_2131362586 = 2131362586;
    public static int ID_2131362684 = 2131362684;
    public static int ID_2131362784 = 2131362784;
    public static int ID_2131362869 = 2131362869;
    public static int ID_2131362982 = 2131362982;
    public static int ID_2131363066 = 2131363066;
    public static int ID_2131363246 = 2131363246;
    public static int ID_2131363330 = 2131363330;

    /**
     * Sixteen fields, 2131361962 to 2131363331. The fields are neither volatile nor guarded, so
     * under the Java memory model a write made by one thread is not guaranteed to be visible to
     * readers on another thread without other synchronization.
     */
    public static int ID_2131361962 = 2131361962;
    public static int ID_2131362075 = 2131362075;
    public static int ID_2131362134 = 2131362134;
    public static int ID_2131362225 = 2131362225;
    public static int ID_2131362291 = 2131362291;
    public static int ID_2131362344 = 2131362344;
    public static int ID_2131362438 = 2131362438;
    public static int ID_2131362528 = 2131362528;
    public static int ID_2131362587 = 2131362587;
    public static int ID_2131362685 = 2131362685;
    public static int ID_2131362785 = 2131362785;
    public static int ID_2131362870 = 2131362870;
    public static int ID_2131362990 = 2131362990;
    public static int ID_2131363067 = 2131363067;
    public static int ID_2131363247 = 2131363247;
    public static int ID_2131363331 = 2131363331;

    /**
     * Last of the 16-field blocks, 2131361963 to 2131363332. The blocks that follow return to 17
     * fields each.
     */
    public static int ID_2131361963 = 2131361963;
    public static int ID_2131362076 = 2131362076;
    public static int ID_2131362135 = 2131362135;
    public static int ID_2131362226 = 2131362226;
    public static int ID_2131362292 = 2131362292;
    public static int ID_2131362345 = 2131362345;
    public static int ID_2131362439 = 2131362439;
    public static int ID_2131362531 = 2131362531;
    public static int ID_2131362588 = 2131362588;
    public static int ID_2131362687 = 2131362687;
    public static int ID_2131362786 = 2131362786;
    public static int ID_2131362871 = 2131362871;
    public static int ID_2131362991 = 2131362991;
    public static int ID_2131363068 = 2131363068;
    public static int ID_2131363248 = 2131363248;
    public static int ID_2131363332 = 2131363332;

    /**
     * Seventeen fields again, starting at 2131361806, the smallest value in the class and 157
     * below the first line of the block before (2131361963). The rest of the block climbs as
     * usual, up to 2131363333.
     */
    public static int ID_2131361806 = 2131361806;
    public static int ID_2131361964 = 2131361964;
    public static int ID_2131362077 = 2131362077;
    public static int ID_2131362136 = 2131362136;
    public static int ID_2131362227 = 2131362227;
    public static int ID_2131362293 = 2131362293;
    public static int ID_2131362349 = 2131362349;
    public static int ID_2131362440 = 2131362440;
    public static int ID_2131362533 = 2131362533;
    public static int ID_2131362589 = 2131362589;
    public static int ID_2131362691 = 2131362691;
    public static int ID_2131362787 = 2131362787;
    public static int ID_2131362872 = 2131362872;
    public static int ID_2131362992 = 2131362992;
    public static int ID_2131363069 = 2131363069;
    public static int ID_2131363249 = 2131363249;
    public static int ID_2131363333 = 2131363333;

    /**
     * Each line here is exactly one above the same line in the block before, from 2131361806 to
     * 2131361807 down to 2131363333 to 2131363334.
     */
    public static int ID_2131361807 = 2131361807;
    public static int ID_2131361965 = 2131361965;
    public static int ID_2131362078 = 2131362078;
    public static int ID_2131362137 = 2131362137;
    public static int ID_2131362228 = 2131362228;
    public static int ID_2131362294 = 2131362294;
    public static int ID_2131362350 = 2131362350;
    public static int ID_2131362441 = 2131362441;
    public static int ID_2131362534 = 2131362534;
    public static int ID_2131362590 = 2131362590;
    public static int ID_2131362692 = 2131362692;
    public static int ID_2131362788 = 2131362788;
    public static int ID_2131362873 = 2131362873;
    public static int ID_2131362993 = 2131362993;
    public static int ID_2131363070 = 2131363070;
    public static int ID_2131363250 = 2131363250;
    public static int ID_2131363334 = 2131363334;

    /**
     * Block 2131361810 to 2131363335. The step from its tenth value to its eleventh, 2131362591 to
     * 2131362722, is a gap of 131.
     */
    public static int ID_2131361810 = 2131361810;
    public static int ID_2131361966 = 2131361966;
    public static int ID_2131362079 = 2131362079;
    public static int ID_2131362138 = 2131362138;
    public static int ID_2131362229 = 2131362229;
    public static int ID_2131362295 = 2131362295;
    public static int ID_2131362351 = 2131362351;
    public static int ID_2131362442 = 2131362442;
    public static int ID_2131362536 = 2131362536;
    public static int ID_2131362591 = 2131362591;
    public static int ID_2131362722 = 2131362722;
    public static int ID_2131362789 = 2131362789;
    public static int ID_2131362874 = 2131362874;
    public static int ID_2131362994 = 2131362994;
    public static int ID_2131363072 = 2131363072;
    public static int ID_2131363251 = 2131363251;
    public static int ID_2131363335 = 2131363335;

    /**
     * Block 2131361886 to 2131363336. The first line jumps 76 above the previous block's
     * 2131361810, so the first values of the blocks do not form a steady sequence.
     */
    public static int ID_2131361886 = 2131361886;
    public static int ID_2131361967 = 2131361967;
    public static int ID_2131362080 = 2131362080;
    public static int ID_2131362139 = 2131362139;
    public static int ID_2131362230 = 2131362230;
    public static int ID_2131362296 = 2131362296;
    public static int ID_2131362352 = 2131362352;
    public static int ID_2131362443 = 2131362443;
    public static int ID_2131362537 = 2131362537;
    public static int ID_2131362593 = 2131362593;
    public static int ID_2131362723 = 2131362723;
    public static int ID_2131362790 = 2131362790;
    public static int ID_2131362875 = 2131362875;
    public static int ID_2131362995 = 2131362995;
    public static int ID_2131363084 = 2131363084;
    public static int ID_2131363252 = 2131363252;
    public static int ID_2131363336 = 2131363336;

    /**
     * Block 2131361887 to 2131363337. Subtracting any two values in the class stays within int
     * range, because the whole set spans only 1582. Here, for example, 2131363337 - 2131361887 =
     * 1450.
     */
    public static int ID_2131361887 = 2131361887;
    public static int ID_2131361968 = 2131361968;
    public static int ID_2131362081 = 2131362081;
    public static int ID_2131362142 = 2131362142;
    public static int ID_2131362231 = 2131362231;
    public static int ID_2131362297 = 2131362297;
    public static int ID_2131362353 = 2131362353;
    public static int ID_2131362444 = 2131362444;
    public static int ID_2131362538 = 2131362538;
    public static int ID_2131362594 = 2131362594;
    public static int ID_2131362724 = 2131362724;
    public static int ID_2131362791 = 2131362791;
    public static int ID_2131362876 = 2131362876;
    public static int ID_2131362996 = 2131362996;
    public static int ID_2131363085 = 2131363085;
    public static int ID_2131363253 = 2131363253;
    public static int ID_2131363337 = 2131363337;

    /**
     * Block 2131361888 to 2131363338. A value from here passed to a method is copied into the
     * parameter, so changing the parameter inside that method leaves the field as it was.
     */
    public static int ID_2131361888 = 2131361888;
    public static int ID_2131361971 = 2131361971;
    public static int ID_2131362082 = 2131362082;
    public static int ID_2131362145 = 2131362145;
    public static int ID_2131362232 = 2131362232;
    public static int ID_2131362298 = 2131362298;
    public static int ID_2131362354 = 2131362354;
    public static int ID_2131362447 = 2131362447;
    public static int ID_2131362539 = 2131362539;
    public static int ID_2131362595 = 2131362595;
    public static int ID_2131362725 = 2131362725;
    public static int ID_2131362792 = 2131362792;
    public static int ID_2131362877 = 2131362877;
    public static int ID_2131362997 = 2131362997;
    public static int ID_2131363112 = 2131363112;
    public static int ID_2131363254 = 2131363254;
    public static int ID_2131363338 = 2131363338;

    /**
     * Block 2131361889 to 2131363350. The last value jumps 12 past the previous block's last
     * (2131363338), one of the points where the final row skips numbers.
     */
    public static int ID_2131361889 = 2131361889;
    public static int ID_2131361972 = 2131361972;
    public static int ID_2131362083 = 2131362083;
    public static int ID_2131362148 = 2131362148;
    public static int ID_2131362233 = 2131362233;
    public static int ID_2131362299 = 2131362299;
    public static int ID_2131362355 = 2131362355;
    public static int ID_2131362448 = 2131362448;
    public static int ID_2131362540 = 2131362540;
    public static int ID_2131362609 = 2131362609;
    public static int ID_2131362726 = 2131362726;
    public static int ID_2131362794 = 2131362794;
    public static int ID_2131362878 = 2131362878;
    public static int ID_2131362998 = 2131362998;
    public static int ID_2131363113 = 2131363113;
    public static int ID_2131363255 = 2131363255;
    public static int ID_2131363350 = 2131363350;

    /**
     * Block 2131361890 to 2131363351. Using one of these as a key in a map of Integer boxes it.
     * Integer.valueOf caches only -128 to 127 by default, so == between two boxed copies of these
     * values is not a reliable equality test; equals is.
     */
    public static int ID_2131361890 = 2131361890;
    public static int ID_2131361973 = 2131361973;
    public static int ID_2131362084 = 2131362084;
    public static int ID_2131362151 = 2131362151;
    public static int ID_2131362234 = 2131362234;
    public static int ID_2131362300 = 2131362300;
    public static int ID_2131362356 = 2131362356;
    public static int ID_2131362449 = 2131362449;
    public static int ID_2131362541 = 2131362541;
    public static int ID_2131362610 = 2131362610;
    public static int ID_2131362727 = 2131362727;
    public static int ID_2131362795 = 2131362795;
    public static int ID_2131362879 = 2131362879;
    public static int ID_2131362999 = 2131362999;
    public static int ID_2131363114 = 2131363114;
    public static int ID_2131363256 = 2131363256;
    public static int ID_2131363351 = 2131363351;

    /**
     * Block 2131361891 to 2131363352. The blank lines only separate text; to the compiler the
     * class is one flat list of static fields, and a field's position in a block has no effect.
     */
    public static int ID_2131361891 = 2131361891;
    public static int ID_2131362002 = 2131362002;
    public static int ID_2131362085 = 2131362085;
    public static int ID_2131362154 = 2131362154;
    public static int ID_2131362235 = 2131362235;
    public static int ID_2131362301 = 2131362301;
    public static int ID_2131362357 = 2131362357;
    public static int ID_2131362450 = 2131362450;
    public static int ID_2131362542 = 2131362542;
    public static int ID_2131362611 = 2131362611;
    public static int ID_2131362728 = 2131362728;
    public static int ID_2131362796 = 2131362796;
    public static int ID_2131362880 = 2131362880;
    public static int ID_2131363000 = 2131363000;
    public static int ID_2131363127 = 2131363127;
    public static int ID_2131363257 = 2131363257;
    public static int ID_2131363352 = 2131363352;

    /**
     * Block 2131361893 to 2131363353. String.valueOf on any of these fields gives a ten-digit
     * decimal string, the same digits that follow ID_ in its name, as long as the field keeps its
     * initial value.
     */
    public static int ID_2131361893 = 2131361893;
    public static int ID_2131362003 = 2131362003;
    public static int ID_2131362086 = 2131362086;
    public static int ID_2131362157 = 2131362157;
    public static int ID_2131362236 = 2131362236;
    public static int ID_2131362302 = 2131362302;
    public static int ID_2131362358 = 2131362358;
    public static int ID_2131362451 = 2131362451;
    public static int ID_2131362543 = 2131362543;
    public static int ID_2131362612 = 2131362612;
    public static int ID_2131362729 = 2131362729;
    public static int ID_2131362797 = 2131362797;
    public static int ID_2131362881 = 2131362881;
    public static int ID_2131363002 = 2131363002;
    public static int ID_2131363128 = 2131363128;
    public static int ID_2131363258 = 2131363258;
    public static int ID_2131363353 = 2131363353;

    /**
     * Block 2131361894 to 2131363354. Gaps between neighbours here range from 56 (2131362303 to
     * 2131362359) up to 130 (2131363129 to 2131363259).
     */
    public static int ID_2131361894 = 2131361894;
    public static int ID_2131362004 = 2131362004;
    public static int ID_2131362088 = 2131362088;
    public static int ID_2131362160 = 2131362160;
    public static int ID_2131362237 = 2131362237;
    public static int ID_2131362303 = 2131362303;
    public static int ID_2131362359 = 2131362359;
    public static int ID_2131362452 = 2131362452;
    public static int ID_2131362544 = 2131362544;
    public static int ID_2131362613 = 2131362613;
    public static int ID_2131362730 = 2131362730;
    public static int ID_2131362798 = 2131362798;
    public static int ID_2131362882 = 2131362882;
    public static int ID_2131363003 = 2131363003;
    public static int ID_2131363129 = 2131363129;
    public static int ID_2131363259 = 2131363259;
    public static int ID_2131363354 = 2131363354;

    /**
     * Block 2131361895 to 2131363355. Static fields exist once per loaded class. If two class
     * loaders each load this class, each copy has its own set of 876 variables, and a write
     * through one is not seen through the other.
     */
    public static int ID_2131361895 = 2131361895;
    public static int ID_2131362005 = 2131362005;
    public static int ID_2131362089 = 2131362089;
    public static int ID_2131362163 = 2131362163;
    public static int ID_2131362238 = 2131362238;
    public static int ID_2131362304 = 2131362304;
    public static int ID_2131362360 = 2131362360;
    public static int ID_2131362453 = 2131362453;
    public static int ID_2131362545 = 2131362545;
    public static int ID_2131362614 = 2131362614;
    public static int ID_2131362731 = 2131362731;
    public static int ID_2131362799 = 2131362799;
    public static int ID_2131362884 = 2131362884;
    public static int ID_2131363004 = 2131363004;
    public static int ID_2131363130 = 2131363130;
    public static int ID_2131363260 = 2131363260;
    public static int ID_2131363355 = 2131363355;

    /**
     * Block 2131361896 to 2131363356, spanning 1460. The ID_ prefix keeps each name a legal Java
     * identifier, since an identifier cannot start with a digit.
     */
    public static int ID_2131361896 = 2131361896;
    public static int ID_2131362006 = 2131362006;
    public static int ID_2131362090 = 2131362090;
    public static int ID_2131362166 = 2131362166;
    public static int ID_2131362239 = 2131362239;
    public static int ID_2131362305 = 2131362305;
    public static int ID_2131362361 = 2131362361;
    public static int ID_2131362454 = 2131362454;
    public static int ID_2131362546 = 2131362546;
    public static int ID_2131362615 = 2131362615;
    public static int ID_2131362732 = 2131362732;
    public static int ID_2131362800 = 2131362800;
    public static int ID_2131362885 = 2131362885;
    public static int ID_2131363012 = 2131363012;
    public static int ID_2131363131 = 2131363131;
    public static int ID_2131363261 = 2131363261;
    public static int ID_2131363356 = 2131363356;

    /**
     * Block 2131361902 to 2131363357. Its first line is six above the previous block's first line
     * (2131361896), and its 13th and 14th values, 2131362886 and 2131363013, are 127 apart.
     */
    public static int ID_2131361902 = 2131361902;
    public static int ID_2131362010 = 2131362010;
    public static int ID_2131362091 = 2131362091;
    public static int ID_2131362169 = 2131362169;
    public static int ID_2131362240 = 2131362240;
    public static int ID_2131362306 = 2131362306;
    public static int ID_2131362362 = 2131362362;
    public static int ID_2131362456 = 2131362456;
    public static int ID_2131362547 = 2131362547;
    public static int ID_2131362616 = 2131362616;
    public static int ID_2131362733 = 2131362733;
    public static int ID_2131362801 = 2131362801;
    public static int ID_2131362886 = 2131362886;
    public static int ID_2131363013 = 2131363013;
    public static int ID_2131363132 = 2131363132;
    public static int ID_2131363263 = 2131363263;
    public static int ID_2131363357 = 2131363357;

    /**
     * Block 2131361903 to 2131363358. Its seventh value, 2131362380, is 18 above the seventh of
     * the previous block (2131362362), and 2131363014 to 2131363153 is a gap of 139.
     */
    public static int ID_2131361903 = 2131361903;
    public static int ID_2131362011 = 2131362011;
    public static int ID_2131362092 = 2131362092;
    public static int ID_2131362172 = 2131362172;
    public static int ID_2131362241 = 2131362241;
    public static int ID_2131362307 = 2131362307;
    public static int ID_2131362380 = 2131362380;
    public static int ID_2131362457 = 2131362457;
    public static int ID_2131362548 = 2131362548;
    public static int ID_2131362617 = 2131362617;
    public static int ID_2131362734 = 2131362734;
    public static int ID_2131362802 = 2131362802;
    public static int ID_2131362888 = 2131362888;
    public static int ID_2131363014 = 2131363014;
    public static int ID_2131363153 = 2131363153;
    public static int ID_2131363264 = 2131363264;
    public static int ID_2131363358 = 2131363358;

    /**
     * Block 2131361904 to 2131363359. A read that happened while this class was still being
     * initialized, such as from a cycle of static initializers, would see 0, the int default. In
     * ordinary use, the first access finishes initialization before the value is returned.
     */
    public static int ID_2131361904 = 2131361904;
    public static int ID_2131362012 = 2131362012;
    public static int ID_2131362093 = 2131362093;
    public static int ID_2131362186 = 2131362186;
    public static int ID_2131362242 = 2131362242;
    public static int ID_2131362309 = 2131362309;
    public static int ID_2131362402 = 2131362402;
    public static int ID_2131362458 = 2131362458;
    public static int ID_2131362549 = 2131362549;
    public static int ID_2131362618 = 2131362618;
    public static int ID_2131362735 = 2131362735;
    public static int ID_2131362803 = 2131362803;
    public static int ID_2131362890 = 2131362890;
    public static int ID_2131363015 = 2131363015;
    public static int ID_2131363154 = 2131363154;
    public static int ID_2131363265 = 2131363265;
    public static int ID_2131363359 = 2131363359;

    /**
     * Block 2131361905 to 2131363360. A test such as id == ResourceIds.ID_2131362550 reads the
     * field's current value each time, so it follows any reassignment of that field.
     */
    public static int ID_2131361905 = 2131361905;
    public static int ID_2131362013 = 2131362013;
    public static int ID_2131362094 = 2131362094;
    public static int ID_2131362187 = 2131362187;
    public static int ID_2131362243 = 2131362243;
    public static int ID_2131362310 = 2131362310;
    public static int ID_2131362403 = 2131362403;
    public static int ID_2131362475 = 2131362475;
    public static int ID_2131362550 = 2131362550;
    public static int ID_2131362619 = 2131362619;
    public static int ID_2131362736 = 2131362736;
    public static int ID_2131362804 = 2131362804;
    public static int ID_2131362891 = 2131362891;
    public static int ID_2131363016 = 2131363016;
    public static int ID_2131363155 = 2131363155;
    public static int ID_2131363266 = 2131363266;
    public static int ID_2131363360 = 2131363360;

    /**
     * Block 2131361907 to 2131363361. Code that uses these fields is tied to them only by name:
     * renaming a field breaks those readers at compile time, while changing only its number does
     * not.
     */
    public static int ID_2131361907 = 2131361907;
    public static int ID_2131362014 = 2131362014;
    public static int ID_2131362095 = 2131362095;
    public static int ID_2131362188 = 2131362188;
    public static int ID_2131362244 = 2131362244;
    public static int ID_2131362311 = 2131362311;
    public static int ID_2131362404 = 2131362404;
    public static int ID_2131362477 = 2131362477;
    public static int ID_2131362551 = 2131362551;
    public static int ID_2131362625 = 2131362625;
    public static int ID_2131362737 = 2131362737;
    public static int ID_2131362805 = 2131362805;
    public static int ID_2131362892 = 2131362892;
    public static int ID_2131363019 = 2131363019;
    public static int ID_2131363156 = 2131363156;
    public static int ID_2131363267 = 2131363267;
    public static int ID_2131363361 = 2131363361;

    /**
     * Each line here is exactly one above the same line of the block before, from 2131361907 to
     * 2131361908 down to 2131363361 to 2131363362.
     */
    public static int ID_2131361908 = 2131361908;
    public static int ID_2131362015 = 2131362015;
    public static int ID_2131362096 = 2131362096;
    public static int ID_2131362189 = 2131362189;
    public static int ID_2131362245 = 2131362245;
    public static int ID_2131362312 = 2131362312;
    public static int ID_2131362405 = 2131362405;
    public static int ID_2131362478 = 2131362478;
    public static int ID_2131362552 = 2131362552;
    public static int ID_2131362626 = 2131362626;
    public static int ID_2131362738 = 2131362738;
    public static int ID_2131362806 = 2131362806;
    public static int ID_2131362893 = 2131362893;
    public static int ID_2131363020 = 2131363020;
    public static int ID_2131363157 = 2131363157;
    public static int ID_2131363268 = 2131363268;
    public static int ID_2131363362 = 2131363362;

    /**
     * Block 2131361909 to 2131363363. Each line is one above its counterpart in the block before,
     * except the 11th: 2131362749 jumps 11 over 2131362738.
     */
    public static int ID_2131361909 = 2131361909;
    public static int ID_2131362016 = 2131362016;
    public static int ID_2131362097 = 2131362097;
    public static int ID_2131362190 = 2131362190;
    public static int ID_2131362246 = 2131362246;
    public static int ID_2131362313 = 2131362313;
    public static int ID_2131362406 = 2131362406;
    public static int ID_2131362479 = 2131362479;
    public static int ID_2131362553 = 2131362553;
    public static int ID_2131362627 = 2131362627;
    public static int ID_2131362749 = 2131362749;
    public static int ID_2131362807 = 2131362807;
    public static int ID_2131362894 = 2131362894;
    public static int ID_2131363021 = 2131363021;
    public static int ID_2131363158 = 2131363158;
    public static int ID_2131363269 = 2131363269;
    public static int ID_2131363363 = 2131363363;

    /**
     * Block 2131361911 to 2131363364. Only the first line steps by two from the block before
     * (2131361909 to 2131361911); every other line steps by one.
     */
    public static int ID_2131361911 = 2131361911;
    public static int ID_2131362017 = 2131362017;
    public static int ID_2131362098 = 2131362098;
    public static int ID_2131362191 = 2131362191;
    public static int ID_2131362247 = 2131362247;
    public static int ID_2131362314 = 2131362314;
    public static int ID_2131362407 = 2131362407;
    public static int ID_2131362480 = 2131362480;
    public static int ID_2131362554 = 2131362554;
    public static int ID_2131362628 = 2131362628;
    public static int ID_2131362750 = 2131362750;
    public static int ID_2131362808 = 2131362808;
    public static int ID_2131362895 = 2131362895;
    public static int ID_2131363022 = 2131363022;
    public static int ID_2131363159 = 2131363159;
    public static int ID_2131363270 = 2131363270;
    public static int ID_2131363364 = 2131363364;

    /**
     * Block 2131361927 to 2131363365. The first line leaps 16 above the previous block's first
     * (2131361911), while most other lines still step by one.
     */
    public static int ID_2131361927 = 2131361927;
    public static int ID_2131362018 = 2131362018;
    public static int ID_2131362099 = 2131362099;
    public static int ID_2131362192 = 2131362192;
    public static int ID_2131362248 = 2131362248;
    public static int ID_2131362315 = 2131362315;
    public static int ID_2131362408 = 2131362408;
    public static int ID_2131362481 = 2131362481;
    public static int ID_2131362555 = 2131362555;
    public static int ID_2131362629 = 2131362629;
    public static int ID_2131362751 = 2131362751;
    public static int ID_2131362809 = 2131362809;
    public static int ID_2131362896 = 2131362896;
    public static int ID_2131363026 = 2131363026;
    public static int ID_2131363160 = 2131363160;
    public static int ID_2131363271 = 2131363271;
    public static int ID_2131363365 = 2131363365;

    /**
     * Block 2131361928 to 2131363366. The 13th value, 2131362908, is 12 above the previous block's
     * 2131362896, and the 10th and 11th lines step by two.
     */
    public static int ID_2131361928 = 2131361928;
    public static int ID_2131362019 = 2131362019;
    public static int ID_2131362100 = 2131362100;
    public static int ID_2131362193 = 2131362193;
    public static int ID_2131362249 = 2131362249;
    public static int ID_2131362316 = 2131362316;
    public static int ID_2131362409 = 2131362409;
    public static int ID_2131362482 = 2131362482;
    public static int ID_2131362556 = 2131362556;
    public static int ID_2131362631 = 2131362631;
    public static int ID_2131362753 = 2131362753;
    public static int ID_2131362810 = 2131362810;
    public static int ID_2131362908 = 2131362908;
    public static int ID_2131363027 = 2131363027;
    public static int ID_2131363161 = 2131363161;
    public static int ID_2131363272 = 2131363272;
    public static int ID_2131363366 = 2131363366;

    /**
     * Block 2131361929 to 2131363367. Each read returns the int its initializer stored unless code
     * elsewhere has assigned the field, since this class never writes a field after
     * initialization.
     */
    public static int ID_2131361929 = 2131361929;
    public static int ID_2131362020 = 2131362020;
    public static int ID_2131362101 = 2131362101;
    public static int ID_2131362198 = 2131362198;
    public static int ID_2131362250 = 2131362250;
    public static int ID_2131362317 = 2131362317;
    public static int ID_2131362410 = 2131362410;
    public static int ID_2131362484 = 2131362484;
    public static int ID_2131362557 = 2131362557;
    public static int ID_2131362632 = 2131362632;
    public static int ID_2131362754 = 2131362754;
    public static int ID_2131362811 = 2131362811;
    public static int ID_2131362909 = 2131362909;
    public static int ID_2131363032 = 2131363032;
    public static int ID_2131363162 = 2131363162;
    public static int ID_2131363273 = 2131363273;
    public static int ID_2131363367 = 2131363367;

    /**
     * Block 2131361930 to 2131363368. Across the last five blocks, the first-line values
     * 2131361927 through 2131361931 run in an unbroken row of five.
     */
    public static int ID_2131361930 = 2131361930;
    public static int ID_2131362021 = 2131362021;
    public static int ID_2131362102 = 2131362102;
    public static int ID_2131362199 = 2131362199;
    public static int ID_2131362251 = 2131362251;
    public static int ID_2131362318 = 2131362318;
    public static int ID_2131362411 = 2131362411;
    public static int ID_2131362485 = 2131362485;
    public static int ID_2131362558 = 2131362558;
    public static int ID_2131362633 = 2131362633;
    public static int ID_2131362755 = 2131362755;
    public static int ID_2131362812 = 2131362812;
    public static int ID_2131362910 = 2131362910;
    public static int ID_2131363033 = 2131363033;
    public static int ID_2131363163 = 2131363163;
    public static int ID_2131363275 = 2131363275;
    public static int ID_2131363368 = 2131363368;

    /**
     * Final block, 2131361931 to 2131363370. Its first value is one below the first line of the
     * file's first block, 2131361932, so the first lines of the 52 blocks do not rise in file
     * order. A new field can go anywhere in the class body without changing existing values.
     */
    public static int ID_2131361931 = 2131361931;
    public static int ID_2131362022 = 2131362022;
    public static int ID_2131362103 = 2131362103;
    public static int ID_2131362200 = 2131362200;
    public static int ID_2131362252 = 2131362252;
    public static int ID_2131362319 = 2131362319;
    public static int ID_2131362412 = 2131362412;
    public static int ID_2131362490 = 2131362490;
    public static int ID_2131362559 = 2131362559;
    public static int ID_2131362637 = 2131362637;
    public static int ID_2131362756 = 2131362756;
    public static int ID_2131362813 = 2131362813;
    public static int ID_2131362911 = 2131362911;
    public static int ID_2131363034 = 2131363034;
    public static int ID_2131363164 = 2131363164;
    public static int ID_2131363276 = 2131363276;
    public static int ID_2131363370 = 2131363370;
}
