/*
 * Holds only fixed numeric data: many int constants, mostly small counters that restart at zero
 * within families sharing a trailing digit or none, and many int arrays of much larger values.
 * There are no methods, so callers read the fields directly. The int fields are compile-time
 * constants, so their values are copied into the class files of any code that names them, and a
 * change here reaches that code only when it is recompiled. The arrays are built once, when the
 * class is initialized, and every reader gets the same array objects.
 */
package app.resources2;

/**
 * Final and without instance fields or methods, so all use goes through its static members, and
 * nothing here reads or changes state outside the class.
 */
public final class ResourceIds {
    /**
     * Within a suffix family the values mostly climb by one as the letter advances. A4 through J4
     * run 0 to 9 and K4 is 10, but then L4 jumps to 12 and M4 to 14. Many names share a value (A3,
     * A4, A5, C, L, Y, l and u are all 0), so an int alone cannot show which name produced it. Two
     * equal names used as case labels in one switch are a compile error.
     */
    public static final int A0 = 18;
    public static final int A2 = 9;
    public static final int A3 = 0;
    public static final int A4 = 0;
    public static final int A5 = 0;
    /**
     * B0 continues the 0-suffixed run that A0 starts at 18. It lines up with the lowercase names
     * ending in 0, which stop at z0 = 17.
     */
    public static final int B0 = 19;
    public static final int B2 = 10;
    public static final int B3 = 1;
    public static final int B4 = 1;
    public static final int B5 = 1;
    /**
     * The single-letter names form short runs from zero. C through J give 0 to 7, L through W give
     * 0 to 11, Y and Z give 0 and 1, lowercase l through r give 0 to 6, and u and v give 0 and 1.
     */
    public static final int C = 0;
    public static final int C0 = 20;
    public static final int C2 = 11;
    public static final int C3 = 2;
    public static final int C4 = 2;
    public static final int C5 = 2;
    public static final int D = 1;
    public static final int D0 = 21;
    public static final int D2 = 12;
    public static final int D3 = 3;
    public static final int D4 = 3;
    public static final int E = 2;
    public static final int E0 = 22;
    /**
     * Names ending in 1 form several runs. E1 and F1 are 0 and 1. H1 through R1 go 0 to 10, after
     * which S1 and T1 jump to 13 and 14. Lowercase d1 through s1 go 0 to 15, and a1 and b1 take 4
     * and 5, the same as h1 and i1.
     */
    public static final int E1 = 0;
    public static final int E2 = 13;
    public static final int E3 = 4;
    public static final int E4 = 4;
    public static final int F = 3;
    public static final int F0 = 23;
    public static final int F1 = 1;
    public static final int F2 = 14;
    public static final int F3 = 5;
    public static final int F4 = 5;
    public static final int G = 4;
    public static final int G0 = 24;
    public static final int G2 = 15;
    public static final int G3 = 6;
    public static final int G4 = 6;
    public static final int H = 5;
    public static final int H0 = 25;
    public static final int H1 = 0;
    public static final int H2 = 18;
    public static final int H3 = 7;
    public static final int H4 = 7;
    public static final int I = 6;
    public static final int I0 = 26;
    public static final int I1 = 1;
    public static final int I2 = 19;
    public static final int I3 = 8;
    public static final int I4 = 8;
    public static final int J = 7;
    public static final int J0 = 27;
    public static final int J1 = 2;
    public static final int J3 = 9;
    public static final int J4 = 9;
    public static final int K0 = 28;
    public static final int K1 = 3;
    /**
     * K2 through O2 run 0 to 4, but P2 is 8, so this run skips 5 to 7 before Q2 follows at 9.
     */
    public static final int K2 = 0;
    public static final int K4 = 10;
    public static final int L = 0;
    public static final int L0 = 29;
    public static final int L1 = 4;
    public static final int L2 = 1;
    public static final int L4 = 12;
    public static final int M = 1;
    public static final int M0 = 30;
    public static final int M1 = 5;
    public static final int M2 = 2;
    /**
     * M3 through R3 restart the 3-suffixed names at 0, after A3 through J3 ran 0 to 9.
     */
    public static final int M3 = 0;
    public static final int M4 = 14;
    public static final int N = 2;
    public static final int N0 = 31;
    public static final int N1 = 6;
    public static final int N2 = 3;
    public static final int N3 = 1;
    public static final int O = 3;
    public static final int O0 = 32;
    public static final int O1 = 7;
    public static final int O2 = 4;
    public static final int O3 = 2;
    public static final int O4 = 0;
    public static final int P = 4;
    public static final int P0 = 33;
    public static final int P1 = 8;
    public static final int P2 = 8;
    public static final int P3 = 3;
    public static final int P4 = 1;
    public static final int Q = 5;
    public static final int Q0 = 34;
    public static final int Q1 = 9;
    public static final int Q2 = 9;
    public static final int Q3 = 4;
    public static final int Q4 = 2;
    public static final int R = 6;
    public static final int R0 = 35;
    public static final int R1 = 10;
    public static final int R3 = 5;
    public static final int R4 = 3;
    public static final int S = 7;
    /**
     * The uppercase 0-suffixed names carry on the lowercase run: k0 through z0 give 2 to 17 and A0
     * through R0 give 18 to 35. S0 then jumps to 37, so no 0-suffixed name holds 36, while x5
     * does.
     */
    public static final int S0 = 37;
    public static final int S1 = 13;
    public static final int S2 = 0;
    public static final int S4 = 4;
    public static final int T = 8;
    public static final int T0 = 38;
    public static final int T1 = 14;
    public static final int T4 = 5;
    public static final int U = 9;
    public static final int U0 = 39;
    public static final int U4 = 6;
    public static final int V = 10;
    public static final int V1 = 0;
    public static final int V2 = 0;
    public static final int V4 = 7;
    public static final int W = 11;
    /**
     * W0 through Z0 begin a separate 0-based run that overlaps the lowercase one: Y0 and k0 are
     * both 2, and Z0 and l0 are both 3.
     */
    public static final int W0 = 0;
    public static final int W4 = 8;
    public static final int X0 = 1;
    public static final int X1 = 0;
    public static final int X2 = 0;
    public static final int X3 = 0;
    public static final int X4 = 9;
    public static final int Y = 0;
    public static final int Y0 = 2;
    public static final int Y1 = 1;
    public static final int Y2 = 1;
    public static final int Y4 = 11;
    public static final int Z = 1;
    public static final int Z0 = 3;
    public static final int Z4 = 12;
    public static final int a0 = 2;
    public static final int a1 = 4;
    /**
     * a4 through y4 rise by one from 0 to 24, the longest run of 4-suffixed names. O4 through X4
     * cover 0 to 9, and Y4 and Z4 add 11 and 12, so Z4 equals L4.
     */
    public static final int a4 = 0;
    /**
     * a5 through y5 rise by one from 13 to 37, kept apart from A5 through C5, which hold 0 to 2.
     */
    public static final int a5 = 13;
    public static final int b0 = 3;
    public static final int b1 = 5;
    public static final int b4 = 1;
    public static final int b5 = 14;
    public static final int c0 = 4;
    public static final int c2 = 0;
    public static final int c4 = 2;
    public static final int c5 = 15;
    public static final int d0 = 5;
    public static final int d1 = 0;
    public static final int d2 = 1;
    /**
     * d3 through p3 start another 3-suffixed run at 0 and climb to 12. v3 and x3 are both 0 as
     * well.
     */
    public static final int d3 = 0;
    public static final int d4 = 3;
    public static final int d5 = 16;
    public static final int e0 = 6;
    public static final int e1 = 1;
    public static final int e2 = 2;
    public static final int e3 = 1;
    public static final int e4 = 4;
    public static final int e5 = 17;
    public static final int f1 = 2;
    public static final int f3 = 2;
    public static final int f4 = 5;
    public static final int f5 = 18;
    public static final int g1 = 3;
    public static final int g3 = 3;
    public static final int g4 = 6;
    public static final int g5 = 19;
    /**
     * h0 is 3, the same as b0, l0 and Z0, and it sits outside the run that starts at k0.
     */
    public static final int h0 = 3;
    public static final int h1 = 4;
    public static final int h3 = 4;
    public static final int h4 = 7;
    public static final int h5 = 20;
    public static final int i1 = 5;
    public static final int i3 = 5;
    public static final int i4 = 8;
    public static final int i5 = 21;
    /**
     * j0 is 0 and k0 is 2, so the lowercase 0-suffixed run skips 1. Among 0-suffixed names that
     * value appears only as X0.
     */
    public static final int j0 = 0;
    public static final int j1 = 6;
    public static final int j3 = 6;
    public static final int j4 = 9;
    public static final int j5 = 22;
    public static final int k0 = 2;
    public static final int k1 = 7;
    public static final int k3 = 7;
    public static final int k4 = 10;
    public static final int k5 = 23;
    public static final int l = 0;
    public static final int l0 = 3;
    public static final int l1 = 8;
    public static final int l2 = 0;
    public static final int l3 = 8;
    public static final int l4 = 11;
    public static final int l5 = 24;
    public static final int m = 1;
    public static final int m0 = 4;
    public static final int m1 = 9;
    public static final int m2 = 1;
    public static final int m3 = 9;
    public static final int m4 = 12;
    public static final int m5 = 25;
    public static final int n = 2;
    public static final int n0 = 5;
    public static final int n1 = 10;
    public static final int n2 = 2;
    public static final int n3 = 10;
    public static final int n4 = 13;
    public static final int n5 = 26;
    public static final int o = 3;
    public static final int o0 = 6;
    public static final int o1 = 11;
    public static final int o2 = 3;
    public static final int o3 = 11;
    public static final int o4 = 14;
    public static final int o5 = 27;
    public static final int p = 4;
    public static final int p0 = 7;
    public static final int p1 = 12;
    public static final int p3 = 12;
    public static final int p4 = 15;
    public static final int p5 = 28;
    public static final int q = 5;
    public static final int q0 = 8;
    public static final int q1 = 13;
    public static final int q4 = 16;
    public static final int q5 = 29;
    public static final int r = 6;
    public static final int r0 = 9;
    public static final int r1 = 14;
    /**
     * r2 through z2 rise from 0 to 8, the longest run of 2-suffixed names. l2 through o2 and c2
     * through e2 are shorter runs from 0.
     */
    public static final int r2 = 0;
    public static final int r4 = 17;
    public static final int r5 = 30;
    public static final int s0 = 10;
    public static final int s1 = 15;
    public static final int s2 = 1;
    public static final int s4 = 18;
    public static final int s5 = 31;
    public static final int t0 = 11;
    public static final int t2 = 2;
    public static final int t4 = 19;
    public static final int t5 = 32;
    public static final int u = 0;
    public static final int u0 = 12;
    public static final int u1 = 0;
    public static final int u2 = 3;
    public static final int u4 = 20;
    public static final int u5 = 33;
    public static final int v = 1;
    public static final int v0 = 13;
    public static final int v1 = 1;
    public static final int v2 = 4;
    public static final int v3 = 0;
    public static final int v4 = 21;
    public static final int v5 = 34;
    public static final int w0 = 14;
    public static final int w2 = 5;
    public static final int w4 = 22;
    public static final int w5 = 35;
    public static final int x0 = 15;
    public static final int x2 = 6;
    public static final int x3 = 0;
    public static final int x4 = 23;
    public static final int x5 = 36;
    public static final int y0 = 16;
    public static final int y2 = 7;
    public static final int y4 = 24;
    public static final int y5 = 37;
    public static final int z0 = 17;
    public static final int z2 = 8;

    /**
     * Reading any array field triggers class initialization, unlike reading the int constants
     * above. This array holds 29 values, so its indices are 0 to 28. Like every array in the
     * class, it lists its values in strictly increasing order with no repeats, which is the order
     * Arrays.binarySearch requires. A new value has to go in its sorted place to keep that true.
     */
    public static final int[] a = new int[]{2130968652, 2130968659, 2130968660, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968866, 2130968895, 2130968896, 2130968923, 2130969007, 2130969013, 2130969019,
                                  2130969020, 2130969024, 2130969043, 2130969057, 2130969170, 2130969226, 2130969273, 2130969290, 2130969291, 2130969388, 2130969391, 2130969488, 2130969498 };
    /**
     * A one-element array. Its value 16842931 also opens z1 and i2, but the three are separate
     * array objects, so changing one element leaves the others as they are.
     */
    public static final int[] b = new int[]{16842931};
    /**
     * Holds the single value 16843071, which is also the first value of g0.
     */
    public static final int[] c = new int[]{16843071};
    /**
     * Empty: its length is 0, a loop over it runs no iterations, and reading d[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] d = new int[0];
    /**
     * Shares its first two values, 2130968652 and 2130968659, and its last, 2130969498, with array
     * a.
     */
    public static final int[] e = new int[]{2130968652, 2130968659, 2130968782, 2130969007, 2130969391, 2130969498};
    public static final int[] f = new int[]{2130968942, 2130969044};
    public static final int[] g = new int[]{16842994, 2130968701, 2130968702, 2130969157, 2130969158, 2130969221, 2130969347, 2130969348};
    /**
     * h and T3 list the same six values in the same order but are different objects. So h == T3 is
     * false while Arrays.equals(h, T3) is true, and editing one list in source does not change the
     * other.
     */
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] i = new int[]{16842960, 16843161};
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Starts with three values below 17000000 and ends with four above 2130000000. Ascending order
     * always puts the smaller band first, as in every mixed array here.
     */
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130968923, 2130968943, 2130969147, 2130969148};
    public static final int[] s = new int[]{2130969376, 2130969377, 2130969379, 2130969380};
    public static final int[] t = new int[]{2130969144, 2130969145};
    /**
     * Its single smaller value, 16843033, comes first, followed by three larger ones in ascending
     * order.
     */
    public static final int[] AppCompatImageView = {16843033, 2130969371, 2130969486, 2130969487};
    public static final int[] AppCompatSeekBar = {16843074, 2130969483, 2130969484, 2130969485};
    /**
     * Has seven values, all from the smaller band. Its first value, 16842804, is also the first
     * value of AppCompatTextClassHelper, i0 and z5.
     */
    public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] AppCompatTextClassHelper = {16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968904, 2130968905, 2130968906, 2130968907, 2130968909, 2130968910, 2130968911, 2130968912, 2130968924, 2130968966, 2130968988, 2130968997, 2130969069, 2130969150, 2130969436, 2130969468};
    /**
     * The longest array, spread over many source lines. It opens with two smaller-band values and
     * then only larger ones, and stays strictly ascending across the line breaks, so a value
     * inserted mid-list must be placed by magnitude rather than by line.
     */
    public static final int[] A = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                                  2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                                  2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                                  2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                                  2130968610, 2130968611, 2130968616, 2130968619, 2130968620, 2130968621, 2130968622, 2130968645,
                                  2130968679, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968704, 2130968705,
                                  2130968738, 2130968744, 2130968788, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794,
                                  2130968795, 2130968807, 2130968808, 2130968814, 2130968838, 2130968886, 2130968891, 2130968892,
                                  2130968897, 2130968899, 2130968915, 2130968916, 2130968919, 2130968920, 2130968922, 2130969019,
                                  2130969038, 2130969152, 2130969153, 2130969154, 2130969155, 2130969159, 2130969160, 2130969161,
                                  2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969248, 2130969249,
                                  2130969250, 2130969272, 2130969274, 2130969298, 2130969299, 2130969300, 2130969301, 2130969323,
                                  2130969329, 2130969331, 2130969332, 2130969357, 2130969358, 2130969401, 2130969447, 2130969448,
                                  2130969449, 2130969450, 2130969452, 2130969453, 2130969454, 2130969455, 2130969463, 2130969464,
                                  2130969500, 2130969501, 2130969508, 2130969509, 2130969543, 2130969558, 2130969559, 2130969560,
                                  2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567};
    /**
     * B, K, X, G1, q2 and ViewBackgroundHelper all contain 2130968661. B, K, X and G1 start with
     * it, and in q2 it comes after the smaller-band values.
     */
    public static final int[] B = new int[]{2130968661, 2130968923, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130969014};
    public static final int[] K = new int[]{2130968661, 2130968923, 2130969050, 2130969053, 2130969055, 2130969056, 2130969058, 2130969061,
                                  2130969062, 2130969063, 2130969068, 2130969191};
    public static final int[] X = new int[]{2130968661, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969334, 2130969337};
    public static final int[] f0 = new int[]{2130968626};
    /**
     * Opens with 16843071, the only value of c, then 16843072, then thirteen larger values from
     * 2130968715 to 2130968835.
     */
    public static final int[] g0 = new int[]{16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721,
                                   2130968831, 2130968832, 2130968833, 2130968834, 2130968835};
    /**
     * Six smaller-band values come first, then the larger ones. It also contains 2130969334 and
     * 2130969337, the pair that makes up W2.
     */
    public static final int[] i0 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968740, 2130968741, 2130968743,
                                   2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753,
                                   2130968754, 2130968755, 2130968760, 2130968761, 2130968762, 2130968764, 2130968775, 2130968776,
                                   2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968934, 2130969012, 2130969025,
                                   2130969030, 2130969311, 2130969334, 2130969337, 2130969343, 2130969465, 2130969473};
    public static final int[] V0 = new int[]{2130968739, 2130968756, 2130968757, 2130968758, 2130969349, 2130969351};
    public static final int[] c1 = new int[]{2130968785, 2130968786, 2130968836, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
                                   2130968949, 2130968950, 2130969318, 2130969320, 2130969383, 2130969488, 2130969489, 2130969499};
    public static final int[] t1 = new int[]{2130969082, 2130969083};
    public static final int[] w1 = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969067};
    public static final int[] x1 = new int[]{16843015, 2130968699, 2130968706, 2130968707};
    public static final int[] y1 = new int[]{2130969066, 2130969381};
    /**
     * Begins with 16842931, the value held by b and also first in i2.
     */
    public static final int[] z1 = new int[]{16842931, 2130969079, 2130969080, 2130969081, 2130969130, 2130969140, 2130969141};
    public static final int[] A1 = new int[]{2130968682, 2130968683};
    public static final int[] B1 = new int[]{2130968641, 2130968642, 2130968663, 2130968787, 2130968908, 2130969002, 2130969356, 2130969479};
    public static final int[] C1 = new int[]{2130968923};
    public static final int[] D1 = new int[]{2130968667, 2130968668};
    public static final int[] G1 = new int[]{2130968661, 2130968662, 2130968678, 2130968923, 2130968957, 2130968958, 2130969012, 2130969023,
                                   2130969187, 2130969287, 2130969311, 2130969334, 2130969337, 2130969343, 2130969539};
    public static final int[] U1 = new int[]{2130968667};
    public static final int[] W1 = new int[]{2130969059, 2130969151};
    public static final int[] Z1 = new int[]{2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995};
    /**
     * Five smaller-band values followed by five larger ones. Three of the larger ones, 2130968996,
     * 2130968997 and 2130968998, are consecutive.
     */
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968987, 2130968996, 2130968997, 2130968998, 2130969527};
    public static final int[] b2 = new int[]{16843017, 16843264, 2130968999};
    public static final int[] f2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] g2 = new int[]{16843173, 16844052};
    public static final int[] h2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968896, 2130968898, 2130969190, 2130969342};
    public static final int[] i2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] j2 = new int[]{16843436, 16843437};
    public static final int[] k2 = new int[]{2130968654, 2130968655, 2130968656, 2130968657};
    public static final int[] p2 = new int[]{2130969174, 2130969175, 2130969176, 2130969177, 2130969178};
    /**
     * Five smaller-band values lead. Among the rest, 2130969334 and 2130969337 appear again, as
     * they do in J2, G1, X, i0 and N4.
     */
    public static final int[] q2 = new int[]{16843191, 16843192, 16843193, 16843194, 16843237, 2130968661, 2130968662, 2130968845, 2130968923,
                                   2130969024, 2130969026, 2130969027, 2130969028, 2130969031, 2130969032, 2130969311, 2130969334,
                                   2130969337, 2130969384, 2130969385};
    public static final int[] J2 = new int[]{16843237, 2130968718, 2130968740, 2130968742, 2130969311, 2130969334, 2130969337, 2130969378,
                                   2130969384, 2130969385};
    /**
     * R2, U2 and W3 each hold the single value 2130969540, again as three separate array objects.
     */
    public static final int[] R2 = new int[]{2130969540};
    public static final int[] T2 = new int[]{16842801, 2130968682, 2130968683, 2130968748, 2130968759, 2130968763, 2130968788, 2130968795,
                                   2130968796, 2130968797, 2130968798, 2130968802, 2130968803, 2130968807, 2130968808, 2130968809,
                                   2130968811, 2130968812, 2130968813, 2130968922, 2130968951, 2130968967, 2130969179, 2130969180,
                                   2130969181, 2130969227, 2130969319, 2130969335, 2130969336, 2130969338, 2130969353, 2130969427,
                                   2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444,
                                   2130969445, 2130969446, 2130969451, 2130969456, 2130969457, 2130969467};
    public static final int[] U2 = new int[]{2130969540};
    /**
     * W2's two values, 2130969334 and 2130969337, also appear together in X, i0, G1, q2, J2 and
     * N4.
     */
    public static final int[] W2 = new int[]{2130969334, 2130969337};
    public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Thirteen smaller-band values precede ten larger ones. It shares 16842754 with Y3 and
     * 16842960 with i, MenuGroup and ViewStubCompat.
     */
    public static final int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968628, 2130968824, 2130969031, 2130969032, 2130969232, 2130969341, 2130969511};
    public static final int[] MenuView = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969286, 2130969386};
    public static final int[] c3 = new int[]{16842964, 16842973, 16843039, 2130968923, 2130969006, 2130969050, 2130969052, 2130969054,
                                   2130969055, 2130969056, 2130969060, 2130969063, 2130969191};
    public static final int[] q3 = new int[]{16843126, 16843465, 2130969242};
    public static final int[] r3 = new int[]{2130969375};
    public static final int[] s3 = new int[]{2130969244, 2130969247};
    public static final int[] t3 = new int[]{16842948, 16842993, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130969078,
                                   2130969310, 2130969355, 2130969372};
    public static final int[] u3 = new int[]{2130969046};
    public static final int[] w3 = new int[]{2130968671};
    /**
     * Four smaller-band values come first, and the last value, 2130969549, is its largest.
     */
    public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364, 2130968775, 2130968815, 2130968876, 2130969003, 2130969033, 2130969075, 2130969295, 2130969296, 2130969321, 2130969322, 2130969387, 2130969392, 2130969549};
    public static final int[] z3 = new int[]{2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848,
                                   2130968849, 2130968850};
    public static final int[] K3 = new int[]{2130969353, 2130969354};
    public static final int[] L3 = new int[]{16843039, 2130968613, 2130968634, 2130968658, 2130968923, 2130969184};
    public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, 2130969273};
    /**
     * Same contents and order as h; see there for how the two compare.
     */
    public static final int[] T3 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] U3 = new int[]{16843161};
    public static final int[] V3 = new int[]{16843044, 16843045, 16843074, 2130969346, 2130969365, 2130969397, 2130969398, 2130969402,
                                   2130969480, 2130969481, 2130969482, 2130969516, 2130969517, 2130969518};
    public static final int[] W3 = new int[]{2130969540};
    public static final int[] Y3 = new int[]{16842754, 16842994, 16843087};
    /**
     * Runs from 2130969405 to 2130969430 with only 2130969427 absent, so it holds 25 values.
     */
    public static final int[] Z3 = new int[]{2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
                                   2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
                                   2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429,
                                   2130969430};
    /**
     * Twelve smaller-band values, then 2130968988, 2130968997, 2130969436 and 2130969468. All four
     * of these also appear in AppCompatTextClassHelper.
     */
    public static final int[] Layout = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968988, 2130968997, 2130969436, 2130969468};
    public static final int[] N4 = new int[]{16842906, 16843088, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
                                   2130968690, 2130968691, 2130968692, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855,
                                   2130968856, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968938, 2130968939,
                                   2130968940, 2130969008, 2130969009, 2130969010, 2130969011, 2130969015, 2130969016, 2130969017,
                                   2130969018, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969334, 2130969337};
    /**
     * Starts with 16842804, the same first value as AppCompatTextHelper, AppCompatTextClassHelper
     * and i0.
     */
    public static final int[] z5 = new int[]{16842804, 2130968932, 2130968933};
    public static final int[] D5 = new int[]{16842927, 16843072, 2130968700, 2130968783, 2130968784, 2130968825, 2130968826, 2130968827,
                                   2130968828, 2130968829, 2130968830, 2130969170, 2130969171, 2130969185, 2130969191, 2130969224,
                                   2130969225, 2130969273, 2130969388, 2130969389, 2130969390, 2130969488, 2130969490, 2130969491,
                                   2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497};
    /**
     * Its first two values, 16842752 and 16842970, are below every larger-band value, and its
     * largest, 2130969478, comes last.
     */
    public static final int[] E5 = new int[]{16842752, 16842970, 2130969245, 2130969246, 2130969478};
    public static final int[] ViewBackgroundHelper = {16842964, 2130968661, 2130968662};
    /**
     * The last array. It shares 16842960 with i, MenuGroup and MenuItem, and 16842994 with g and
     * Y3.
     */
    public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};
}
