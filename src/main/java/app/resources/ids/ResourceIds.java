/*
 * Holds a flat table of int fields and int arrays that other code reads by name; with no methods,
 * each value comes only from its initializer, run in textual order once when the class is first
 * initialized. Every field is public static and none is final, so assigning a field or storing
 * into an array element changes what all code naming it reads afterwards. No field is a
 * compile-time constant, so callers fetch the current value at run time and none can serve as a
 * switch case label. Many scalar values repeat across fields, so a number alone does not identify
 * its field.
 */
package app.resources.ids;

/**
 * Abstract and without a written constructor, so the compiler supplies a no-argument one, yet new
 * ResourceIds() is rejected; only a subclass could be instantiated, and an instance adds nothing
 * because every member is static. Refer to members as ResourceIds.NAME; naming one through a
 * subclass still reaches this same static field.
 */
public abstract class ResourceIds {

    /**
     * With no initializer this holds the default 0. It opens a climb by one through VALUE_a0:
     * VALUE_H is 1, VALUE_I is 2, and so on, so VALUE_a0 reaches 20 and these 21 fields cover 0 to
     * 20 with no gap. Every later field that lacks an initializer likewise starts at 0.
     */
    public static int VALUE_G;
    /**
     * Later fields reuse this value 1, for example VALUE_b5, VALUE_m and VALUE_x; each is a
     * separate static int, so assigning one leaves the others as they are.
     */
    public static int VALUE_H = 1;
    public static int VALUE_I = 2;
    public static int VALUE_J = 3;
    public static int VALUE_K = 4;
    public static int VALUE_L = 5;
    public static int VALUE_M = 6;
    public static int VALUE_N = 7;
    public static int VALUE_O = 8;
    public static int VALUE_P = 9;
    public static int VALUE_Q = 10;
    public static int VALUE_R = 11;
    public static int VALUE_S = 12;
    public static int VALUE_T = 13;
    public static int VALUE_U = 14;
    public static int VALUE_V = 15;
    public static int VALUE_W = 16;
    public static int VALUE_X = 17;
    public static int VALUE_Y = 18;
    public static int VALUE_Z = 19;
    public static int VALUE_a0 = 20;
    /**
     * Ends the preceding climb: 15 repeats the value of VALUE_V. Among names ending in 1, VALUE_a1
     * to VALUE_g1 climb from 15 to 21 and VALUE_h1 skips to 23; VALUE_l1 drops to 3, VALUE_n1 and
     * VALUE_q1 hold 0, and a second climb runs unbroken from VALUE_r1 at 1 to VALUE_Z1 at 35,
     * passing 22 at VALUE_M1.
     */
    public static int VALUE_a1 = 15;
    /**
     * Names ending in 2 hold 36 here and 37 at VALUE_b2, then VALUE_c2 skips 38 to reach 39, and
     * VALUE_d2 and VALUE_e2 hold 40 and 41. Later names with that ending hold small values
     * instead, from 0 at VALUE_h2 up to 23 at VALUE_P2.
     */
    public static int VALUE_a2 = 36;
    /**
     * No initializer, so 0; names ending in 5 then climb by one to 9 at VALUE_j5. VALUE_l5
     * restarts at 0 and the climb runs to 7 at VALUE_s5, after which VALUE_t5 jumps to 11 and
     * VALUE_u5 to 12.
     */
    public static int VALUE_a5;
    public static int VALUE_a6 = 2;
    /**
     * Names ending in 7 from here to VALUE_e7 hold 31 through 35 in steps of one. Several later
     * ones, such as VALUE_l7, VALUE_p7 and VALUE_r7, have no initializer and hold 0, and VALUE_y7
     * restarts the count at 1.
     */
    public static int VALUE_a7 = 31;
    public static int VALUE_a8 = 9;
    /**
     * No initializer, so 0, as is VALUE_c9. From VALUE_d9 at 1 to VALUE_Z9 at 49, each name ending
     * in 9 is one higher than the one before, and VALUE_aa carries the count on to 50. Inserting a
     * value into that chain while keeping steps of one means renumbering every field after the
     * insertion point.
     */
    public static int VALUE_a9;
    /**
     * Names ending in a climb by one from 50 here to 61 at VALUE_la; VALUE_ma then skips 62 and 63
     * to reach 64, and the climb resumes up to 73 at VALUE_va. VALUE_xa has no initializer and
     * holds 0, so VALUE_ya at 1 and VALUE_za at 2 form a separate short run.
     */
    public static int VALUE_aa = 50;
    public static int VALUE_b0 = 21;
    public static int VALUE_b1 = 16;
    public static int VALUE_b2 = 37;
    /**
     * No initializer, so 0; VALUE_c4 to VALUE_f4 then hold 1 to 4. Names ending in 4 restart at 0
     * three more times, at VALUE_i4, VALUE_q4 and VALUE_L4, so the same small numbers recur under
     * several of these names.
     */
    public static int VALUE_b4;
    public static int VALUE_b5 = 1;
    public static int VALUE_b7 = 32;
    public static int VALUE_ba = 51;
    public static int VALUE_c0 = 22;
    public static int VALUE_c1 = 17;
    public static int VALUE_c2 = 39;
    public static int VALUE_c4 = 1;
    public static int VALUE_c5 = 2;
    /**
     * No initializer, so 0; VALUE_d6 and VALUE_e6 follow with 1 and 2. Among names ending in 6,
     * VALUE_g6 restarts at 0, and from VALUE_y6 at 1 the values climb by one with no gap to 28 at
     * VALUE_Z6.
     */
    public static int VALUE_c6;
    public static int VALUE_c7 = 33;
    public static int VALUE_c9;
    public static int VALUE_ca = 52;
    public static int VALUE_d0 = 23;
    public static int VALUE_d1 = 18;
    public static int VALUE_d2 = 40;
    public static int VALUE_d4 = 2;
    public static int VALUE_d5 = 3;
    public static int VALUE_d6 = 1;
    public static int VALUE_d7 = 34;
    public static int VALUE_d9 = 1;
    public static int VALUE_da = 53;
    public static int VALUE_e0 = 24;
    public static int VALUE_e1 = 19;
    public static int VALUE_e2 = 41;
    public static int VALUE_e4 = 3;
    public static int VALUE_e5 = 4;
    public static int VALUE_e6 = 2;
    public static int VALUE_e7 = 35;
    public static int VALUE_e9 = 2;
    public static int VALUE_ea = 54;
    public static int VALUE_f0 = 25;
    public static int VALUE_f1 = 20;
    public static int VALUE_f4 = 4;
    public static int VALUE_f5 = 5;
    public static int VALUE_f9 = 3;
    public static int VALUE_fa = 55;
    public static int VALUE_g0 = 26;
    public static int VALUE_g1 = 21;
    public static int VALUE_g3;
    public static int VALUE_g5 = 6;
    public static int VALUE_g6;
    public static int VALUE_g9 = 4;
    public static int VALUE_ga = 56;
    public static int VALUE_h1 = 23;
    public static int VALUE_h2;
    public static int VALUE_h3 = 1;
    public static int VALUE_h5 = 7;
    public static int VALUE_h6 = 1;
    public static int VALUE_h9 = 5;
    public static int VALUE_ha = 57;
    public static int VALUE_i0 = 1;
    public static int VALUE_i2 = 1;
    public static int VALUE_i4;
    public static int VALUE_i5 = 8;
    public static int VALUE_i6 = 2;
    public static int VALUE_i9 = 6;
    public static int VALUE_ia = 58;
    public static int VALUE_j0 = 2;
    public static int VALUE_j2 = 2;
    public static int VALUE_j3;
    public static int VALUE_j4 = 1;
    public static int VALUE_j5 = 9;
    public static int VALUE_j6 = 3;
    public static int VALUE_j9 = 7;
    public static int VALUE_ja = 59;
    public static int VALUE_k0 = 3;
    public static int VALUE_k3 = 1;
    public static int VALUE_k4 = 2;
    public static int VALUE_k6 = 4;
    /**
     * No initializer, so 0. Names ending in 8 then climb by one with no gap up to 26 at VALUE_K8;
     * after VALUE_M8 restarts at 0, a second climb skips 11 and 13, so VALUE_X8 holds 12 and
     * VALUE_Y8 holds 14.
     */
    public static int VALUE_k8;
    public static int VALUE_k9 = 8;
    public static int VALUE_ka = 60;
    /**
     * No initializer, so 0. Names with a single lowercase letter then climb from 1 at VALUE_m to 8
     * at VALUE_t, and VALUE_w drops back to 0, with VALUE_x and VALUE_y at 1 and 2.
     */
    public static int VALUE_l;
    public static int VALUE_l0 = 4;
    public static int VALUE_l1 = 3;
    public static int VALUE_l2;
    public static int VALUE_l3 = 2;
    public static int VALUE_l4 = 3;
    public static int VALUE_l5;
    public static int VALUE_l7;
    public static int VALUE_l8 = 1;
    public static int VALUE_l9 = 9;
    public static int VALUE_la = 61;
    /**
     * The value 1 here is shared with many other fields, such as VALUE_H, VALUE_b5 and VALUE_x.
     * Any map keyed by value that leads back to a field name would see several names collide on
     * each such number.
     */
    public static int VALUE_m = 1;
    public static int VALUE_m0 = 5;
    public static int VALUE_m2 = 1;
    public static int VALUE_m3 = 3;
    public static int VALUE_m4 = 4;
    public static int VALUE_m5 = 1;
    public static int VALUE_m8 = 2;
    public static int VALUE_m9 = 10;
    public static int VALUE_ma = 64;
    public static int VALUE_n = 2;
    public static int VALUE_n0 = 6;
    public static int VALUE_n1;
    public static int VALUE_n3 = 4;
    public static int VALUE_n4 = 5;
    public static int VALUE_n5 = 2;
    public static int VALUE_n8 = 3;
    public static int VALUE_n9 = 11;
    public static int VALUE_na = 65;
    public static int VALUE_o = 3;
    public static int VALUE_o0 = 7;
    public static int VALUE_o2;
    public static int VALUE_o3 = 5;
    public static int VALUE_o4 = 6;
    public static int VALUE_o5 = 3;
    public static int VALUE_o8 = 4;
    public static int VALUE_o9 = 12;
    public static int VALUE_oa = 66;
    public static int VALUE_p = 4;
    public static int VALUE_p0 = 8;
    public static int VALUE_p2 = 1;
    public static int VALUE_p3 = 6;
    public static int VALUE_p5 = 4;
    public static int VALUE_p7;
    public static int VALUE_p8 = 5;
    public static int VALUE_p9 = 13;
    public static int VALUE_pa = 67;
    public static int VALUE_q = 5;
    public static int VALUE_q0 = 9;
    public static int VALUE_q1;
    public static int VALUE_q2 = 2;
    public static int VALUE_q3 = 7;
    public static int VALUE_q4;
    public static int VALUE_q5 = 5;
    public static int VALUE_q8 = 6;
    public static int VALUE_q9 = 14;
    public static int VALUE_qa = 68;
    public static int VALUE_r = 6;
    public static int VALUE_r1 = 1;
    public static int VALUE_r3 = 8;
    public static int VALUE_r4 = 1;
    public static int VALUE_r5 = 6;
    public static int VALUE_r7;
    public static int VALUE_r8 = 7;
    public static int VALUE_r9 = 15;
    public static int VALUE_ra = 69;
    public static int VALUE_s = 7;
    /**
     * No initializer, so 0. Among names ending in 0, this starts a climb by one to 16 at VALUE_I0,
     * while VALUE_i0 to VALUE_q0 ran 1 to 9 and VALUE_a0 to VALUE_g0 ran 20 to 26.
     */
    public static int VALUE_s0;
    public static int VALUE_s1 = 2;
    public static int VALUE_s2;
    public static int VALUE_s3 = 9;
    public static int VALUE_s4 = 2;
    public static int VALUE_s5 = 7;
    public static int VALUE_s8 = 8;
    public static int VALUE_s9 = 16;
    public static int VALUE_sa = 70;
    public static int VALUE_t = 8;
    public static int VALUE_t0 = 1;
    public static int VALUE_t1 = 3;
    public static int VALUE_t2 = 1;
    public static int VALUE_t3 = 10;
    public static int VALUE_t4 = 3;
    public static int VALUE_t5 = 11;
    public static int VALUE_t7;
    public static int VALUE_t8 = 9;
    public static int VALUE_t9 = 17;
    public static int VALUE_ta = 71;
    public static int VALUE_u0 = 2;
    public static int VALUE_u1 = 4;
    public static int VALUE_u2 = 2;
    public static int VALUE_u3 = 11;
    public static int VALUE_u4 = 4;
    public static int VALUE_u5 = 12;
    public static int VALUE_u8 = 10;
    public static int VALUE_u9 = 18;
    public static int VALUE_ua = 72;
    public static int VALUE_v0 = 3;
    public static int VALUE_v1 = 5;
    public static int VALUE_v2 = 3;
    public static int VALUE_v3 = 12;
    public static int VALUE_v4 = 5;
    public static int VALUE_v8 = 11;
    public static int VALUE_v9 = 19;
    public static int VALUE_va = 73;
    public static int VALUE_w;
    public static int VALUE_w0 = 4;
    public static int VALUE_w1 = 6;
    public static int VALUE_w2 = 4;
    /**
     * Names ending in 3 climb by one from 0 at VALUE_j3 to 12 at VALUE_v3; here the count skips 13
     * and 14, and VALUE_x3 continues at 16.
     */
    public static int VALUE_w3 = 15;
    public static int VALUE_w4 = 6;
    public static int VALUE_w5;
    public static int VALUE_w8 = 12;
    public static int VALUE_w9 = 20;
    public static int VALUE_x = 1;
    public static int VALUE_x0 = 5;
    public static int VALUE_x1 = 7;
    public static int VALUE_x2 = 5;
    public static int VALUE_x3 = 16;
    public static int VALUE_x4 = 7;
    public static int VALUE_x5 = 1;
    public static int VALUE_x7;
    public static int VALUE_x8 = 13;
    public static int VALUE_x9 = 21;
    public static int VALUE_xa;
    public static int VALUE_y = 2;
    public static int VALUE_y0 = 6;
    public static int VALUE_y1 = 8;
    public static int VALUE_y2 = 6;
    public static int VALUE_y4 = 8;
    public static int VALUE_y5 = 2;
    public static int VALUE_y6 = 1;
    public static int VALUE_y7 = 1;
    public static int VALUE_y8 = 14;
    public static int VALUE_y9 = 22;
    public static int VALUE_ya = 1;
    public static int VALUE_z0 = 7;
    public static int VALUE_z1 = 9;
    public static int VALUE_z2 = 7;
    public static int VALUE_z3;
    public static int VALUE_z4 = 9;
    public static int VALUE_z5 = 3;
    public static int VALUE_z6 = 2;
    public static int VALUE_z7 = 2;
    public static int VALUE_z8 = 15;
    public static int VALUE_z9 = 23;
    public static int VALUE_za = 2;
    public static int VALUE_A0 = 8;
    public static int VALUE_A1 = 10;
    public static int VALUE_A2 = 8;
    public static int VALUE_A4 = 10;
    public static int VALUE_A5 = 4;
    public static int VALUE_A6 = 3;
    public static int VALUE_A7 = 3;
    public static int VALUE_A8 = 16;
    public static int VALUE_A9 = 24;
    public static int VALUE_B0 = 9;
    public static int VALUE_B1 = 11;
    public static int VALUE_B2 = 9;
    public static int VALUE_B4 = 11;
    public static int VALUE_B5 = 6;
    public static int VALUE_B6 = 4;
    public static int VALUE_B7 = 4;
    public static int VALUE_B8 = 17;
    public static int VALUE_B9 = 25;
    public static int VALUE_C0 = 10;
    public static int VALUE_C1 = 12;
    public static int VALUE_C2 = 10;
    public static int VALUE_C4 = 12;
    public static int VALUE_C5 = 7;
    public static int VALUE_C6 = 5;
    public static int VALUE_C7 = 5;
    public static int VALUE_C8 = 18;
    public static int VALUE_C9 = 26;
    public static int VALUE_D0 = 11;
    public static int VALUE_D1 = 13;
    public static int VALUE_D2 = 11;
    public static int VALUE_D4 = 13;
    public static int VALUE_D5 = 8;
    public static int VALUE_D6 = 6;
    public static int VALUE_D7 = 6;
    public static int VALUE_D8 = 19;
    public static int VALUE_D9 = 27;
    public static int VALUE_E0 = 12;
    public static int VALUE_E1 = 14;
    public static int VALUE_E2 = 12;
    public static int VALUE_E3;
    public static int VALUE_E4 = 14;
    public static int VALUE_E5 = 9;
    public static int VALUE_E6 = 7;
    public static int VALUE_E7 = 7;
    public static int VALUE_E8 = 20;
    public static int VALUE_E9 = 28;
    public static int VALUE_F0 = 13;
    public static int VALUE_F1 = 15;
    public static int VALUE_F2 = 13;
    public static int VALUE_F3 = 1;
    public static int VALUE_F4 = 15;
    public static int VALUE_F5 = 10;
    public static int VALUE_F6 = 8;
    public static int VALUE_F7 = 8;
    public static int VALUE_F8 = 21;
    public static int VALUE_F9 = 29;
    public static int VALUE_G0 = 14;
    public static int VALUE_G1 = 16;
    public static int VALUE_G2 = 14;
    public static int VALUE_G3 = 2;
    public static int VALUE_G4 = 16;
    public static int VALUE_G6 = 9;
    public static int VALUE_G7 = 9;
    public static int VALUE_G8 = 22;
    public static int VALUE_G9 = 30;
    public static int VALUE_H0 = 15;
    public static int VALUE_H1 = 17;
    public static int VALUE_H2 = 15;
    /**
     * Names ending in 4 climb by one from 0 at VALUE_q4 to 16 at VALUE_G4; this one skips 17 and
     * 18, and VALUE_I4 and VALUE_J4 continue at 20 and 21.
     */
    public static int VALUE_H4 = 19;
    public static int VALUE_H6 = 10;
    public static int VALUE_H8 = 23;
    public static int VALUE_H9 = 31;
    public static int VALUE_I0 = 16;
    public static int VALUE_I1 = 18;
    public static int VALUE_I2 = 16;
    public static int VALUE_I4 = 20;
    public static int VALUE_I5;
    public static int VALUE_I6 = 11;
    public static int VALUE_I8 = 24;
    public static int VALUE_I9 = 32;
    public static int VALUE_J1 = 19;
    public static int VALUE_J2 = 17;
    public static int VALUE_J4 = 21;
    public static int VALUE_J5 = 1;
    public static int VALUE_J6 = 12;
    public static int VALUE_J7 = 2;
    public static int VALUE_J8 = 25;
    public static int VALUE_J9 = 33;
    public static int VALUE_K1 = 20;
    public static int VALUE_K2 = 18;
    public static int VALUE_K5 = 2;
    public static int VALUE_K6 = 13;
    public static int VALUE_K7 = 3;
    public static int VALUE_K8 = 26;
    public static int VALUE_K9 = 34;
    /**
     * No initializer, so 0. It starts the last climb among names ending in 0, which reaches 14 at
     * VALUE_Z0 in steps of one.
     */
    public static int VALUE_L0;
    public static int VALUE_L1 = 21;
    public static int VALUE_L2 = 19;
    public static int VALUE_L4;
    public static int VALUE_L5 = 3;
    public static int VALUE_L6 = 14;
    public static int VALUE_L7 = 4;
    public static int VALUE_L9 = 35;
    public static int VALUE_M0 = 1;
    public static int VALUE_M1 = 22;
    public static int VALUE_M2 = 20;
    public static int VALUE_M4 = 1;
    public static int VALUE_M6 = 15;
    public static int VALUE_M7 = 5;
    public static int VALUE_M8;
    public static int VALUE_M9 = 36;
    public static int VALUE_N0 = 2;
    public static int VALUE_N1 = 23;
    public static int VALUE_N2 = 21;
    public static int VALUE_N3 = 3;
    public static int VALUE_N4 = 2;
    public static int VALUE_N5;
    public static int VALUE_N6 = 16;
    public static int VALUE_N7 = 6;
    public static int VALUE_N8 = 1;
    public static int VALUE_N9 = 37;
    public static int VALUE_O0 = 3;
    public static int VALUE_O1 = 24;
    public static int VALUE_O2 = 22;
    public static int VALUE_O3 = 4;
    public static int VALUE_O4 = 3;
    public static int VALUE_O5 = 1;
    public static int VALUE_O6 = 17;
    public static int VALUE_O8 = 2;
    public static int VALUE_O9 = 38;
    public static int VALUE_P0 = 4;
    public static int VALUE_P1 = 25;
    public static int VALUE_P2 = 23;
    public static int VALUE_P3 = 5;
    public static int VALUE_P6 = 18;
    public static int VALUE_P8 = 3;
    public static int VALUE_P9 = 39;
    public static int VALUE_Q0 = 5;
    public static int VALUE_Q1 = 26;
    public static int VALUE_Q4 = 1;
    public static int VALUE_Q5;
    public static int VALUE_Q6 = 19;
    public static int VALUE_Q8 = 4;
    public static int VALUE_Q9 = 40;
    public static int VALUE_R0 = 6;
    public static int VALUE_R1 = 27;
    public static int VALUE_R2;
    public static int VALUE_R4 = 2;
    public static int VALUE_R5 = 1;
    public static int VALUE_R6 = 20;
    public static int VALUE_R7;
    public static int VALUE_R8 = 5;
    public static int VALUE_R9 = 41;
    public static int VALUE_S0 = 7;
    public static int VALUE_S1 = 28;
    public static int VALUE_S2 = 1;
    public static int VALUE_S4 = 3;
    public static int VALUE_S6 = 21;
    public static int VALUE_S7 = 1;
    public static int VALUE_S8 = 6;
    public static int VALUE_S9 = 42;
    public static int VALUE_T0 = 8;
    public static int VALUE_T1 = 29;
    public static int VALUE_T4 = 4;
    public static int VALUE_T6 = 22;
    public static int VALUE_T7 = 2;
    public static int VALUE_T8 = 7;
    public static int VALUE_T9 = 43;
    public static int VALUE_U0 = 9;
    public static int VALUE_U1 = 30;
    public static int VALUE_U4 = 5;
    public static int VALUE_U5;
    public static int VALUE_U6 = 23;
    public static int VALUE_U7 = 3;
    public static int VALUE_U8 = 8;
    public static int VALUE_U9 = 44;
    public static int VALUE_V0 = 10;
    public static int VALUE_V1 = 31;
    /**
     * VALUE_Q4 to VALUE_U4 hold 1 to 5; this field skips 6, and VALUE_W4 to VALUE_Y4 go on with 8,
     * 9 and 10.
     */
    public static int VALUE_V4 = 7;
    public static int VALUE_V5 = 1;
    public static int VALUE_V6 = 24;
    public static int VALUE_V7 = 4;
    public static int VALUE_V8 = 9;
    public static int VALUE_V9 = 45;
    public static int VALUE_W0 = 11;
    public static int VALUE_W1 = 32;
    public static int VALUE_W4 = 8;
    public static int VALUE_W5 = 2;
    public static int VALUE_W6 = 25;
    public static int VALUE_W7 = 5;
    public static int VALUE_W8 = 10;
    public static int VALUE_W9 = 46;
    public static int VALUE_X0 = 12;
    public static int VALUE_X1 = 33;
    public static int VALUE_X4 = 9;
    public static int VALUE_X6 = 26;
    public static int VALUE_X7 = 6;
    public static int VALUE_X8 = 12;
    public static int VALUE_X9 = 47;
    public static int VALUE_Y0 = 13;
    public static int VALUE_Y1 = 34;
    public static int VALUE_Y4 = 10;
    public static int VALUE_Y5;
    public static int VALUE_Y6 = 27;
    public static int VALUE_Y7 = 7;
    public static int VALUE_Y8 = 14;
    public static int VALUE_Y9 = 48;
    public static int VALUE_Z0 = 14;
    public static int VALUE_Z1 = 35;
    public static int VALUE_Z5 = 1;
    public static int VALUE_Z6 = 28;
    public static int VALUE_Z7 = 8;
    /**
     * The last scalar field: 49 closes the unbroken climb over names ending in 9 that began at 1
     * with VALUE_d9, and VALUE_aa picks the count up at 50.
     */
    public static int VALUE_Z9 = 49;

    /**
     * Like every array field here, this one is built once during class initialization and the
     * field refers to that single object, so a store into IDS_a[i] is seen by all readers. It
     * holds 29 ten-digit values in ascending order; some also occur in other arrays, such as
     * 2130969019, which IDS_k, IDS_r0 and IDS_d3 hold too.
     */
    public static int[] IDS_a = { 2130968659, 2130968666, 2130968667, 2130968907, 2130968908, 2130968909, 2130968910,
            2130968911, 2130968912, 2130968953, 2130968984, 2130968985, 2130969019, 2130969147, 2130969155, 2130969161,
            2130969162, 2130969166, 2130969186, 2130969211, 2130969338, 2130969496, 2130969557, 2130969576, 2130969577,
            2130969712, 2130969716, 2130969861, 2130969875 };
    /**
     * A one-element array: IDS_b.length is 1 and only index 0 is valid. Its value 16842931 is also
     * the first entry of IDS_a3, IDS_X3 and IDS_x6.
     */
    public static int[] IDS_b = { 16842931 };
    /**
     * One element, 16843071, which also heads IDS_k1 and occurs in IDS_V2, IDS_W2, IDS_Y2, IDS_b9
     * and IDS_Ba.
     */
    public static int[] IDS_c = { 16843071 };
    /**
     * Empty: length 0, so a loop over it runs no times and reading any index throws
     * ArrayIndexOutOfBoundsException. Each array initializer creates its own object, so IDS_d ==
     * IDS_z is false even though Arrays.equals(IDS_d, IDS_z) is true.
     */
    public static int[] IDS_d = {};
    /**
     * Six ascending entries; five of them, all but 2130968822, also appear in IDS_a. The two are
     * separate objects, so editing one leaves the other unchanged.
     */
    public static int[] IDS_e = { 2130968659, 2130968666, 2130968822, 2130969147, 2130969716, 2130969875 };
    public static int[] IDS_f = { 2130969052, 2130969193 };
    /**
     * Eight ascending entries: the eight-digit value 16842994 first, then seven ten-digit values,
     * so in this ordering every smaller-width value precedes the larger ones.
     */
    public static int[] IDS_g = { 16842994, 2130968734, 2130968737, 2130969327, 2130969328, 2130969491, 2130969650,
            2130969658 };
    /**
     * Same six values in the same order as IDS_d8, but a distinct array: IDS_h == IDS_d8 is false,
     * and a change through one is not seen through the other.
     */
    public static int[] IDS_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * The second entry, 16843161, is also the first entry of IDS_j and the only entry of IDS_e8.
     */
    public static int[] IDS_i = { 16842960, 16843161 };
    public static int[] IDS_j = { 16843161, 16843849, 16843850, 16843851 };
    /**
     * Nine ascending entries: three eight-digit values, then six ten-digit ones, among them
     * 2130969019, which IDS_a also holds.
     */
    public static int[] IDS_k = { 16842964, 16843919, 16844096, 2130969019, 2130969053, 2130969316, 2130969317,
            2130969318, 2130969702 };
    /**
     * Four entries with a gap: 2130969693 and 2130969694, then 2130969698 and 2130969699, with the
     * values between them absent.
     */
    public static int[] IDS_u = { 2130969693, 2130969694, 2130969698, 2130969699 };
    public static int[] IDS_v = { 2130969312, 2130969313, 2130969314 };
    /**
     * Empty like IDS_d, with the same zero-length behavior, yet a separate object from it.
     */
    public static int[] IDS_z = {};
    /**
     * IDS_A and IDS_B each hold one eight-digit value followed by three ascending ten-digit ones.
     */
    public static int[] IDS_A = { 16843033, 2130969681, 2130969858, 2130969859 };
    public static int[] IDS_B = { 16843074, 2130969852, 2130969853, 2130969854 };
    /**
     * Seven ascending eight-digit values; only the first, 16842804, is shared with IDS_D.
     */
    public static int[] IDS_C = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * Starts with 16842804 and ends with 2130969123, 2130969132, 2130969767 and 2130969822, the
     * same four values that end IDS_L8.
     */
    public static int[] IDS_D = { 16842804, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968997,
            2130968998, 2130968999, 2130969000, 2130969002, 2130969003, 2130969004, 2130969005, 2130969023, 2130969087,
            2130969123, 2130969132, 2130969240, 2130969320, 2130969767, 2130969822 };
    /**
     * Over a hundred ascending entries: two eight-digit values, then ten-digit ones from
     * 2130968579 to 2130969947 in runs broken by gaps, for instance 2130968592 is skipped between
     * 2130968591 and 2130968593. Every value stays below Integer.MAX_VALUE, 2147483647, so each
     * fits an int literal; one past that bound would not compile.
     */
    public static int[] IDS_E = { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
            2130968617, 2130968624, 2130968625, 2130968626, 2130968627, 2130968650, 2130968707, 2130968726, 2130968727,
            2130968728, 2130968729, 2130968730, 2130968739, 2130968740, 2130968768, 2130968779, 2130968835, 2130968836,
            2130968837, 2130968839, 2130968840, 2130968841, 2130968842, 2130968867, 2130968869, 2130968891, 2130968922,
            2130968975, 2130968980, 2130968981, 2130968987, 2130968992, 2130969010, 2130969011, 2130969015, 2130969016,
            2130969018, 2130969161, 2130969180, 2130969323, 2130969324, 2130969325, 2130969326, 2130969329, 2130969330,
            2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969527, 2130969528,
            2130969529, 2130969556, 2130969558, 2130969584, 2130969586, 2130969587, 2130969588, 2130969615, 2130969620,
            2130969622, 2130969623, 2130969669, 2130969670, 2130969729, 2130969790, 2130969792, 2130969793, 2130969794,
            2130969796, 2130969797, 2130969798, 2130969799, 2130969810, 2130969811, 2130969878, 2130969879, 2130969881,
            2130969882, 2130969923, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944,
            2130969945, 2130969946, 2130969947 };
    /**
     * Twenty-seven ascending ten-digit entries; the first eighteen lie between 2130968648 and
     * 2130968686, and the list ends with the consecutive pair 2130969921 and 2130969922.
     */
    public static int[] IDS_F = { 2130968648, 2130968660, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674,
            2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
            2130968685, 2130968686, 2130969163, 2130969164, 2130969239, 2130969418, 2130969423, 2130969504, 2130969506,
            2130969921, 2130969922 };
    public static int[] IDS_h0 = { 16843065, 2130969152, 2130969187, 2130969192, 2130969435, 2130969641, 2130969643,
            2130969890, 2130969893, 2130969900 };
    /**
     * Seventeen ascending ten-digit entries, including the consecutive run 2130969071 to
     * 2130969077 and the value 2130969019 that IDS_a and IDS_k also hold.
     */
    public static int[] IDS_r0 = { 2130968622, 2130968668, 2130969019, 2130969071, 2130969072, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969156, 2130969429, 2130969495, 2130969519, 2130969521, 2130969522,
            2130969598 };
    /**
     * Ends in the pair 2130969627 and 2130969635, which is the whole of IDS_P5 and also appears in
     * IDS_K0, IDS_p1, IDS_i3 and many later arrays.
     */
    public static int[] IDS_J0 = { 16843072, 2130968897, 2130969205, 2130969627, 2130969635 };
    /**
     * Its first five entries match the first five of IDS_I7, and it holds every entry of IDS_M3
     * except 2130969524.
     */
    public static int[] IDS_K0 = { 16843039, 16843040, 16843840, 2130968668, 2130968693, 2130968694, 2130968695,
            2130968696, 2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969140, 2130969365, 2130969366,
            2130969367, 2130969519, 2130969521, 2130969522, 2130969526, 2130969627, 2130969635, 2130969640 };
    public static int[] IDS_i1 = { 2130968631 };
    public static int[] IDS_j1 = { 2130969583, 2130969638 };
    /**
     * Thirteen ascending entries; the last five also appear in IDS_H7, which additionally holds
     * 2130968915 and 2130968918 between them.
     */
    public static int[] IDS_k1 = { 16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748,
            2130968749, 2130968913, 2130968914, 2130968916, 2130968917, 2130968919 };
    /**
     * Eleven consecutive values, 2130968751 through 2130968761, so entry i equals 2130968751 + i;
     * for example IDS_m1[4] is 2130968755.
     */
    public static int[] IDS_m1 = { 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757,
            2130968758, 2130968759, 2130968760, 2130968761 };
    public static int[] IDS_o1 = { 16843016, 2130968765, 2130968766, 2130968767 };
    /**
     * Ascending, with seven eight-digit values before the ten-digit ones and a consecutive run
     * from 2130968815 to 2130968821.
     */
    public static int[] IDS_p1 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968771,
            2130968772, 2130968776, 2130968777, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785, 2130968786,
            2130968787, 2130968788, 2130968789, 2130968790, 2130968795, 2130968796, 2130968797, 2130968799, 2130968815,
            2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130969037, 2130969153, 2130969167,
            2130969172, 2130969601, 2130969627, 2130969635, 2130969646, 2130969812, 2130969827 };
    public static int[] IDS_f2 = { 2130968770, 2130968791, 2130968792, 2130968793, 2130969624, 2130969659,
            2130969661 };
    public static int[] IDS_g2 = { 2130969188, 2130969190, 2130969191 };
    public static int[] IDS_k2 = { 2130968811, 2130968814 };
    public static int[] IDS_n2 = { 2130968812, 2130969396, 2130969625 };
    /**
     * Twenty-four ascending ten-digit entries with a consecutive run from 2130969055 to
     * 2130969062.
     */
    public static int[] IDS_r2 = { 2130968826, 2130968827, 2130968828, 2130968920, 2130969055, 2130969056, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969070, 2130969134, 2130969422, 2130969609,
            2130969611, 2130969703, 2130969861, 2130969863, 2130969864, 2130969871, 2130969874, 2130969877 };
    public static int[] IDS_Q2 = { 2130969250, 2130969251 };
    public static int[] IDS_T2 = { 16843173, 16843551, 16844359, 2130968632, 2130969235 };
    /**
     * Shares 16843015, 2130968731 and 2130968741 with IDS_v5, but its 2130968742 is not in that
     * list.
     */
    public static int[] IDS_U2 = { 16843015, 2130968731, 2130968741, 2130968742 };
    /**
     * Entries ascend, so java.util.Arrays.binarySearch(IDS_V2, key) returns the index of any value
     * present; an edit that breaks the order makes that search unreliable. Every entry of IDS_j7
     * also occurs here.
     */
    public static int[] IDS_V2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636,
            2130968639, 2130968688, 2130968689, 2130968690, 2130968763, 2130968902, 2130968903, 2130968996, 2130969103,
            2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969143,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969310, 2130969315, 2130969485, 2130969486, 2130969535, 2130969543, 2130969549, 2130969578,
            2130969579, 2130969580, 2130969903, 2130969905, 2130969907, 2130969928 };
    /**
     * Overlaps heavily with IDS_V2 and IDS_Y2 but is its own list: it holds 16842965 to 16842969,
     * which they lack, and lacks 2130969928, which closes IDS_V2.
     */
    public static int[] IDS_W2 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690,
            2130968763, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968899, 2130968902, 2130968903,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969143, 2130969244, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969310, 2130969311, 2130969315 };
    public static int[] IDS_X2 = { 2130968905, 2130969548 };
    /**
     * Close to IDS_V2, but it omits 2130969270 and 2130969293, both held there, and adds 16843189
     * and 16843190.
     */
    public static int[] IDS_Y2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968636, 2130968639, 2130968688, 2130968689, 2130968690, 2130968763, 2130968898, 2130968902,
            2130968903, 2130968973, 2130968996, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
            2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969143, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969310, 2130969315, 2130969485, 2130969486, 2130969535, 2130969543,
            2130969549, 2130969580, 2130969905, 2130969907 };
    public static int[] IDS_Z2 = { 2130969234, 2130969701 };
    public static int[] IDS_a3 = { 16842931, 2130969247, 2130969248, 2130969249, 2130969298, 2130969308,
            2130969309 };
    /**
     * Eleven ascending entries with runs 2130968947 to 2130968952 and 2130968954 to 2130968956,
     * skipping 2130968953.
     */
    public static int[] IDS_b3 = { 2130968647, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
            2130968954, 2130968955, 2130968956, 2130969431 };
    public static int[] IDS_c3 = { 2130968645, 2130968646, 2130968687, 2130968834, 2130969001, 2130969139, 2130969668,
            2130969833 };
    /**
     * Its single entry, 2130969019, recurs in many arrays, among them IDS_a, IDS_k, IDS_r0, IDS_e3
     * and IDS_i3.
     */
    public static int[] IDS_d3 = { 2130969019 };
    public static int[] IDS_e3 = { 2130968825, 2130969019, 2130969063, 2130969064, 2130969153, 2130969646,
            2130969651 };
    /**
     * IDS_y3 holds just the first of these two consecutive values, as a separate array.
     */
    public static int[] IDS_f3 = { 2130968691, 2130968692 };
    /**
     * Seventeen ascending entries starting with 16842766, a value that also occurs in IDS_K4,
     * IDS_l6, IDS_m6, IDS_O7 and IDS_b9.
     */
    public static int[] IDS_i3 = { 16842766, 2130968668, 2130968669, 2130968706, 2130969019, 2130969037, 2130969078,
            2130969079, 2130969153, 2130969165, 2130969421, 2130969574, 2130969601, 2130969627, 2130969635, 2130969646,
            2130969916 };
    public static int[] IDS_y3 = { 2130968691 };
    public static int[] IDS_A3 = { 2130969222, 2130969321 };
    /**
     * Seven consecutive values, 2130969124 to 2130969130; IDS_C3 holds the neighbors 2130969122
     * and 2130969131 to 2130969133 but none of these.
     */
    public static int[] IDS_B3 = { 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
            2130969130 };
    public static int[] IDS_C3 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969122, 2130969131,
            2130969132, 2130969133, 2130969912 };
    public static int[] IDS_D3 = { 16843017, 16843264, 2130969136 };
    /**
     * IDS_I3 is this list without its middle entry 16842960.
     */
    public static int[] IDS_H3 = { 16842755, 16842960, 16842961 };
    public static int[] IDS_I3 = { 16842755, 16842961 };
    public static int[] IDS_J3 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051 };
    public static int[] IDS_K3 = { 16843173, 16844052 };
    public static int[] IDS_L3 = { 2130968634, 2130968703, 2130968725, 2130968921, 2130968942, 2130969181, 2130969182,
            2130969183, 2130969184, 2130969517, 2130969603, 2130969604, 2130969606, 2130969930 };
    public static int[] IDS_M3 = { 2130969365, 2130969366, 2130969367, 2130969519, 2130969521, 2130969522, 2130969524,
            2130969526 };
    /**
     * Nineteen ascending entries containing every entry of IDS_Ca, plus 16843551, 2130968946,
     * 2130969138, 2130969485, 2130969487, 2130969905 and 2130969907.
     */
    public static int[] IDS_Q3 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968946, 2130969138, 2130969485, 2130969487, 2130969903,
            2130969905, 2130969907 };
    /**
     * Twenty-one entries, as in IDS_T3, and the first sixteen of the two match; at the end this
     * list runs 2130969932 to 2130969936 while IDS_T3 runs 2130969931 to 2130969935.
     */
    public static int[] IDS_R3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130968946, 2130969138, 2130969485, 2130969487, 2130969905, 2130969907, 2130969932,
            2130969933, 2130969934, 2130969935, 2130969936 };
    public static int[] IDS_S3 = { 2130968946, 2130968996, 2130969138, 2130969232, 2130969487, 2130969535, 2130969537,
            2130969538, 2130969539, 2130969540, 2130969662, 2130969905 };
    public static int[] IDS_T3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130968946, 2130969138, 2130969485, 2130969487, 2130969905, 2130969907, 2130969931,
            2130969932, 2130969933, 2130969934, 2130969935 };
    public static int[] IDS_U3 = { 2130969138, 2130969487, 2130969488, 2130969489, 2130969507, 2130969509, 2130969510,
            2130969909, 2130969910, 2130969911, 2130969925, 2130969926, 2130969927 };
    /**
     * From 2130969252 to 2130969315 it matches IDS_V2 except that 2130969286 is omitted.
     */
    public static int[] IDS_V3 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, 2130968688, 2130968689, 2130968690, 2130968763, 2130968902, 2130968903, 2130969143, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969310,
            2130969315, 2130969419, 2130969425, 2130969434, 2130969438 };
    public static int[] IDS_W3 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968985, 2130968990,
            2130969427, 2130969644 };
    public static int[] IDS_X3 = { 16842931, 16842996, 16842997, 16843137 };
    public static int[] IDS_Y3 = { 2130969185, 2130969189, 2130969899 };
    public static int[] IDS_Z3 = { 16843436, 16843437 };
    /**
     * Four consecutive values, 2130968661 to 2130968664, then 2130968668, a value many other
     * arrays also hold.
     */
    public static int[] IDS_a4 = { 2130968661, 2130968662, 2130968663, 2130968664, 2130968668 };
    public static int[] IDS_g4 = { 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373 };
    public static int[] IDS_h4 = { 16843296, 16843916, 2130969009, 2130969654, 2130969655, 2130969656, 2130969657 };
    /**
     * Twenty-two ascending entries; it holds all three entries of IDS_Ga and the value 2130968930
     * that IDS_w7 skips in its run.
     */
    public static int[] IDS_p4 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968668, 2130968669,
            2130968930, 2130969019, 2130969166, 2130969168, 2130969169, 2130969170, 2130969173, 2130969174, 2130969601,
            2130969627, 2130969635, 2130969704, 2130969705, 2130969876 };
    public static int[] IDS_K4 = { 16842766, 2130968769, 2130969624, 2130969661 };
    /**
     * Eleven ascending entries ending with the consecutive values 2130969948 to 2130969950.
     */
    public static int[] IDS_P4 = { 16843277, 2130968668, 2130968959, 2130968960, 2130968961, 2130968962, 2130969502,
            2130969585, 2130969948, 2130969949, 2130969950 };
    /**
     * Opens with the same four eight-digit values, 16843191 to 16843194, that IDS_p4 holds after
     * its first entry.
     */
    public static int[] IDS_Z4 = { 16843191, 16843192, 16843193, 16843194, 2130969203, 2130969215, 2130969216,
            2130969223, 2130969224, 2130969229 };
    public static int[] IDS_k5 = { 16843237, 2130968746, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776,
            2130969601, 2130969627, 2130969635, 2130969695, 2130969704, 2130969705 };
    public static int[] IDS_v5 = { 16843015, 2130968731, 2130968733, 2130968735, 2130968736, 2130968741, 2130968762,
            2130968778, 2130969041, 2130969048, 2130969918 };
    public static int[] IDS_G5 = { 2130969696, 2130969697 };
    public static int[] IDS_H5 = { 2130968986, 2130968988, 2130968989, 2130968991, 2130969241 };
    public static int[] IDS_M5 = { 2130968741, 2130969918 };
    /**
     * Just the pair 2130969627 and 2130969635, also found in IDS_J0, IDS_K0, IDS_x6 and many other
     * arrays; as a separate object it can change without affecting them.
     */
    public static int[] IDS_P5 = { 2130969627, 2130969635 };
    public static int[] IDS_S5 = { 2130969837, 2130969838, 2130969839, 2130969840, 2130969894, 2130969895,
            2130969896 };
    /**
     * Differs from IDS_X5 only in its first entry, 16843958 here against 16842804 there.
     */
    public static int[] IDS_T5 = { 16843958, 16844159, 2130969320 };
    public static int[] IDS_X5 = { 16842804, 16844159, 2130969320 };
    public static int[] IDS_b6 = { 2130968668, 2130968813, 2130969233 };
    public static int[] IDS_f6 = { 2130969339, 2130969341, 2130969495, 2130969713, 2130969862 };
    public static int[] IDS_l6 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static int[] IDS_m6 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968633,
            2130968906, 2130969173, 2130969174, 2130969505, 2130969642, 2130969884 };
    public static int[] IDS_n6 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969573,
            2130969706 };
    public static int[] IDS_o6 = { 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444 };
    public static int[] IDS_p6 = { 2130968636, 2130968639, 2130968996, 2130969484, 2130969486, 2130969535, 2130969578,
            2130969579, 2130969580, 2130969905 };
    public static int[] IDS_q6 = { 2130969508, 2130969511 };
    public static int[] IDS_r6 = { 2130968642, 2130968943, 2130969244, 2130969445, 2130969485, 2130969647 };
    public static int[] IDS_s6 = { 2130968963, 2130969245 };
    public static int[] IDS_t6 = { 2130969764, 2130969765, 2130969766 };
    public static int[] IDS_u6 = { 16843093, 16843097, 16843173, 2130969364, 2130969627 };
    public static int[] IDS_v6 = { 2130968615, 2130968668, 2130969019, 2130969201, 2130969202, 2130969207, 2130969208,
            2130969212, 2130969213, 2130969214, 2130969226, 2130969227, 2130969228, 2130969229, 2130969238,
            2130969428 };
    public static int[] IDS_w6 = { 2130969146, 2130969210, 2130969430, 2130969519, 2130969524, 2130969526, 2130969627,
            2130969635 };
    /**
     * Thirty-six ascending entries, including the run 2130969214 to 2130969221 and the pair held
     * by IDS_P5.
     */
    public static int[] IDS_x6 = { 16842931, 16842964, 16842973, 16843039, 2130968709, 2130968988, 2130968989,
            2130969007, 2130969019, 2130969146, 2130969202, 2130969204, 2130969206, 2130969207, 2130969208, 2130969209,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969225,
            2130969227, 2130969229, 2130969230, 2130969428, 2130969627, 2130969635, 2130969707, 2130969708, 2130969709,
            2130969710, 2130969885 };
    public static int[] IDS_f7 = { 2130968810, 2130969762 };
    public static int[] IDS_g7 = { 2130968649, 2130968993, 2130968994, 2130968995, 2130969319, 2130969415, 2130969424,
            2130969490, 2130969500, 2130969513, 2130969602, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680,
            2130969886, 2130969887, 2130969888 };
    public static int[] IDS_h7 = { 16843126, 16843465, 2130969516 };
    public static int[] IDS_i7 = { 2130969692 };
    /**
     * All five entries also occur in IDS_V2, so this is a subset of that list kept as its own
     * array.
     */
    public static int[] IDS_j7 = { 16842972, 16843551, 2130969286, 2130969485, 2130969928 };
    public static int[] IDS_k7 = { 2130969396 };
    public static int[] IDS_m7 = { 2130969436, 2130969920 };
    public static int[] IDS_n7 = { 2130969518, 2130969525 };
    public static int[] IDS_o7 = { 16842948, 16842987, 16842993, 2130969080, 2130969081, 2130969082, 2130969083,
            2130969084, 2130969246, 2130969600, 2130969667, 2130969682 };
    public static int[] IDS_q7 = { 2130969195 };
    public static int[] IDS_s7 = { 2130968698 };
    public static int[] IDS_u7 = { 16842804, 16843087, 16843088, 2130968668, 2130968964, 2130968967, 2130969019,
            2130969135, 2130969154, 2130969495, 2130969704, 2130969705, 2130969860 };
    public static int[] IDS_v7 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968637,
            2130968638, 2130968651, 2130968658, 2130968668, 2130968815, 2130968896, 2130968966, 2130969141, 2130969146,
            2130969154, 2130969175, 2130969243, 2130969581, 2130969582, 2130969612, 2130969613, 2130969614, 2130969711,
            2130969720, 2130969917, 2130969929 };
    /**
     * Ten ascending values from 2130968925 to 2130968935, with only 2130968930 skipped.
     */
    public static int[] IDS_w7 = { 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932,
            2130968933, 2130968934, 2130968935 };
    public static int[] IDS_H7 = { 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919,
            2130969627, 2130969635, 2130969704, 2130969705 };
    public static int[] IDS_I7 = { 16843039, 16843040, 16843840, 2130968668, 2130968693, 2130968924, 2130969627,
            2130969635 };
    /**
     * Thirty ascending entries ending with 2130969897 to 2130969899; the last of these is also in
     * IDS_Y3.
     */
    public static int[] IDS_O7 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969144, 2130969145,
            2130969236, 2130969237, 2130969437, 2130969834, 2130969835, 2130969836, 2130969841, 2130969842, 2130969843,
            2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969855, 2130969856, 2130969857, 2130969890,
            2130969891, 2130969892, 2130969897, 2130969898, 2130969899 };
    public static int[] IDS_P7 = { 2130969664, 2130969665, 2130969666 };
    public static int[] IDS_Q7 = { 16843039, 2130968613, 2130968640, 2130968665, 2130968668, 2130968669, 2130969019,
            2130969416, 2130969627, 2130969635 };
    public static int[] IDS_b8 = { 16842930, 16843126, 16843131, 16843362, 2130969557 };
    /**
     * Its second entry, 2130968904, is also the first entry of IDS_Ea.
     */
    public static int[] IDS_c8 = { 16842960, 2130968904 };
    public static int[] IDS_d8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static int[] IDS_e8 = { 16843161 };
    public static int[] IDS_f8 = { 2130968968 };
    public static int[] IDS_g8 = { 16843044, 16843045, 16843074, 2130969649, 2130969675, 2130969725, 2130969726,
            2130969730, 2130969844, 2130969845, 2130969846, 2130969889, 2130969901, 2130969902 };
    public static int[] IDS_h8 = { 2130969918 };
    public static int[] IDS_i8 = { 16842754, 16842994, 16843087 };
    /**
     * Twenty-seven ascending values spanning 2130969733 to 2130969761; only 2130969755 and
     * 2130969758 are absent, so entry i equals 2130969733 + i up to index 21 but not beyond. For
     * example IDS_j8[21] is 2130969754 and IDS_j8[22] is 2130969756.
     */
    public static int[] IDS_j8 = { 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739,
            2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748,
            2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969756, 2130969757, 2130969759,
            2130969760, 2130969761 };
    /**
     * Sixteen ascending entries, twelve of them eight-digit, whose last four match the last four
     * of IDS_D.
     */
    public static int[] IDS_L8 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969123, 2130969132, 2130969767, 2130969822 };
    public static int[] IDS_Z8 = { 2130969817 };
    /**
     * Contains runs of consecutive values such as 2130968714 to 2130968724 and 2130969027 to
     * 2130969034, along with the pair held by IDS_P5.
     */
    public static int[] IDS_b9 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968714,
            2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723,
            2130968724, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968944, 2130968945,
            2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969049, 2130969050, 2130969054, 2130969148,
            2130969149, 2130969150, 2130969151, 2130969157, 2130969158, 2130969159, 2130969160, 2130969530, 2130969531,
            2130969532, 2130969533, 2130969534, 2130969545, 2130969546, 2130969547, 2130969570, 2130969571, 2130969572,
            2130969627, 2130969635, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691,
            2130969717, 2130969718, 2130969719 };
    public static int[] IDS_wa = { 16842804, 2130969035, 2130969036 };
    /**
     * Thirty ascending entries; it shares the run 2130968907 to 2130968912 with IDS_a.
     */
    public static int[] IDS_Aa = { 16842927, 16843072, 2130968732, 2130968823, 2130968824, 2130968907, 2130968908,
            2130968909, 2130968910, 2130968911, 2130968912, 2130969338, 2130969340, 2130969417, 2130969428, 2130969493,
            2130969494, 2130969557, 2130969712, 2130969714, 2130969715, 2130969861, 2130969865, 2130969866, 2130969867,
            2130969868, 2130969869, 2130969870, 2130969872, 2130969873 };
    public static int[] IDS_Ba = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968668,
            2130969645 };
    /**
     * Every entry is also in IDS_Q3: the nine consecutive values 16843552 to 16843560, then
     * 16843770, 16843840 and 2130969903.
     */
    public static int[] IDS_Ca = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969903 };
    public static int[] IDS_Da = { 16842960, 2130968657, 2130968900, 2130968901, 2130969013, 2130969245, 2130969482,
            2130969535, 2130969683, 2130969904, 2130969906 };
    public static int[] IDS_Ea = { 2130968904, 2130969594, 2130969595, 2130969596, 2130969597 };
    public static int[] IDS_Fa = { 16842752, 16842970, 2130969520, 2130969523, 2130969832 };
    /**
     * All three entries also occur, in the same relative order, near the start of IDS_p4.
     */
    public static int[] IDS_Ga = { 16842964, 2130968668, 2130968669 };
    /**
     * One element, 16842948, the value that opens IDS_V2, IDS_W2, IDS_Y2 and IDS_V3.
     */
    public static int[] IDS_Ha = { 16842948 };
    /**
     * Three ascending eight-digit values; the first, 16842960, also appears in IDS_i, IDS_c8 and
     * IDS_Da.
     */
    public static int[] IDS_Ia = { 16842960, 16842994, 16842995 };
}
