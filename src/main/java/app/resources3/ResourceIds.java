/*
 * Holds static data only: int arrays of ids and int constants holding small positions, with no
 * methods. The class is abstract and declares no instance members, so it is reached only through
 * its static fields. Nothing here records which position constant goes with which array. That
 * pairing is kept by the code that reads them, and a constant means something only against the
 * array it was chosen for.
 */
package app.resources3;

/**
 * Attribute id arrays and index constants.
 */
public abstract class ResourceIds {
	/**
	 * Twenty-nine entries, so valid positions are 0 to 28; a[0] is 2130903109 and a[28] is
	 * 2130904232. Adding or removing an entry shifts the position of every later one, so any
	 * constant chosen for this array would then pick a different value.
	 */
	public static final int[] a = {
		2130903109, 2130903116, 2130903117, 2130903345, 2130903346, 2130903347, 
		2130903348, 2130903349, 2130903350, 2130903393, 2130903415, 2130903416, 
		2130903447, 2130903577, 2130903585, 2130903591, 2130903592, 2130903597, 
		2130903612, 2130903634, 2130903751, 2130903909, 2130903968, 2130903976, 
		2130903977, 2130904092, 2130904096, 2130904218, 2130904232
	};
	/**
	 * These int constants are compile-time constants, so Java copies their values into each class
	 * that reads them when that class is compiled. A change here takes effect elsewhere only after
	 * those classes are recompiled. The arrays are not copied this way.
	 */
	public static final int A = 2;
	/**
	 * Values repeat across constants: A, A2, I, R and W all hold 2, for example. A value alone
	 * therefore does not show which constant, or which array, was meant.
	 */
	public static final int A0 = 1;
	public static final int A1 = 4;
	public static final int A2 = 2;
	public static final int A3 = 1;
	public static final int B = 3;
	/**
	 * B0 is 86 and C0 through M0 run from 116 to 126, far above most constants here. They can only
	 * address arrays with at least 87 or 127 entries, and y0, with 127, is the only array here
	 * that long.
	 */
	public static final int B0 = 86;
	public static final int B1 = 5;
	public static final int B2 = 3;
	public static final int B3 = 2;
	public static final int C = 4;
	public static final int C0 = 116;
	public static final int C1 = 6;
	public static final int C2 = 4;
	public static final int D = 5;
	public static final int D0 = 117;
	public static final int D1 = 7;
	public static final int D3 = 0;
	public static final int E0 = 118;
	public static final int E1 = 8;
	public static final int E3 = 1;
	public static final int F0 = 119;
	public static final int F1 = 9;
	public static final int F2 = 0;
	public static final int F3 = 2;
	public static final int G = 0;
	public static final int G0 = 120;
	public static final int G1 = 10;
	public static final int G2 = 1;
	public static final int H = 1;
	public static final int H0 = 121;
	public static final int H1 = 11;
	public static final int H2 = 2;
	public static final int I = 2;
	public static final int I0 = 122;
	public static final int I1 = 12;
	public static final int I2 = 3;
	public static final int J = 3;
	public static final int J0 = 123;
	public static final int J1 = 13;
	public static final int J2 = 4;
	public static final int K = 4;
	public static final int K0 = 124;
	public static final int K1 = 14;
	public static final int K2 = 5;
	public static final int L = 5;
	public static final int L0 = 125;
	public static final int L1 = 15;
	public static final int L2 = 10;
	public static final int M = 6;
	public static final int M0 = 126;
	public static final int M1 = 16;
	public static final int M2 = 11;
	public static final int N = 7;
	public static final int N1 = 17;
	public static final int N2 = 12;
	public static final int O0 = 0;
	public static final int O1 = 18;
	public static final int O2 = 13;
	public static final int P1 = 19;
	public static final int P2 = 14;
	public static final int Q = 1;
	public static final int Q0 = 0;
	public static final int Q1 = 20;
	public static final int Q2 = 15;
	public static final int R = 2;
	public static final int R0 = 1;
	public static final int R1 = 21;
	public static final int S = 3;
	public static final int S0 = 2;
	public static final int S1 = 22;
	public static final int S2 = 0;
	public static final int T0 = 3;
	public static final int T2 = 2;
	public static final int U = 0;
	public static final int U1 = 1;
	public static final int U2 = 3;
	public static final int V = 1;
	public static final int V0 = 0;
	public static final int V1 = 5;
	public static final int V2 = 4;
	public static final int W = 2;
	public static final int W0 = 1;
	public static final int W1 = 7;
	public static final int W2 = 5;
	public static final int X = 3;
	public static final int X0 = 2;
	public static final int X1 = 8;
	public static final int X2 = 6;
	public static final int Y0 = 3;
	public static final int Y2 = 7;
	public static final int Z = 0;
	public static final int Z1 = 0;
	public static final int Z2 = 8;
	public static final int a0 = 1;
	public static final int a2 = 2;
	public static final int a3 = 9;
	public static final int b = 0;
	public static final int b0 = 2;
	public static final int b1 = 0;
	public static final int b3 = 10;
	public static final int c = 1;
	public static final int c0 = 3;
	public static final int c1 = 1;
	public static final int c3 = 11;
	public static final int d = 2;
	public static final int d0 = 4;
	public static final int d1 = 2;
	public static final int d2 = 0;
	public static final int d3 = 12;
	public static final int e = 3;
	public static final int e0 = 5;
	public static final int e1 = 3;
	public static final int e2 = 1;
	public static final int e3 = 13;
	public static final int f = 7;
	public static final int f0 = 6;
	public static final int f1 = 4;
	public static final int f3 = 14;
	public static final int g = 9;
	public static final int g1 = 5;
	public static final int g2 = 1;
	public static final int g3 = 15;
	public static final int h = 10;
	public static final int h0 = 1;
	public static final int h1 = 6;
	public static final int h2 = 2;
	public static final int h3 = 16;
	public static final int i = 12;
	public static final int i0 = 2;
	public static final int i1 = 7;
	public static final int i2 = 5;
	public static final int i3 = 17;
	public static final int j = 13;
	public static final int j0 = 3;
	public static final int j1 = 8;
	public static final int j2 = 6;
	public static final int j3 = 18;
	public static final int k = 14;
	public static final int k0 = 4;
	public static final int k2 = 10;
	public static final int k3 = 19;
	public static final int l = 15;
	public static final int l0 = 5;
	public static final int l2 = 11;
	public static final int l3 = 20;
	public static final int m = 17;
	public static final int m0 = 6;
	public static final int m1 = 0;
	public static final int m2 = 12;
	public static final int m3 = 21;
	public static final int n = 20;
	public static final int n0 = 7;
	public static final int n1 = 1;
	public static final int n2 = 13;
	public static final int n3 = 22;
	public static final int o = 22;
	public static final int o0 = 8;
	public static final int o2 = 16;
	public static final int o3 = 23;
	public static final int p = 25;
	public static final int p0 = 9;
	public static final int p1 = 0;
	public static final int p2 = 17;
	public static final int p3 = 24;
	public static final int q = 26;
	public static final int q0 = 10;
	public static final int q1 = 1;
	public static final int q2 = 18;
	public static final int q3 = 25;
	public static final int r = 27;
	public static final int r0 = 11;
	public static final int r1 = 2;
	public static final int r2 = 19;
	public static final int r3 = 26;
	public static final int s = 28;
	public static final int s0 = 12;
	public static final int s1 = 3;
	public static final int s2 = 20;
	public static final int s3 = 27;
	public static final int t0 = 13;
	public static final int t1 = 4;
	public static final int t2 = 21;
	public static final int t3 = 28;
	public static final int u = 0;
	public static final int u0 = 14;
	public static final int u1 = 5;
	public static final int u2 = 23;
	public static final int u3 = 29;
	/**
	 * t and v each hold one entry, so 0 is their only valid position.
	 */
	public static final int[] t = {
		16842931
	};
	public static final int[] v = {
		16843071
	};
	public static final int v0 = 15;
	public static final int v2 = 24;
	/**
	 * x has length 0: a loop over it runs no times, and any index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] x = {};
	public static final int w = 0;
	public static final int w0 = 18;
	public static final int w1 = 0;
	public static final int w2 = 26;
	public static final int w3 = 0;
	public static final int x0 = 19;
	public static final int x1 = 1;
	public static final int x3 = 4;
	/**
	 * Six entries, positions 0 to 5. Five of its values also appear in a but at other positions:
	 * 2130904232 is y[5] but a[28]. A position chosen for one array cannot be reused for the
	 * other.
	 */
	public static final int[] y = {
		2130903109, 2130903116, 2130903262, 2130903577, 2130904096, 2130904232
	};
	/**
	 * The longest array, with 127 entries and valid positions 0 to 126. Like each array here it
	 * lists its values in ascending order, so its two values below 2130000000 come first.
	 */
	public static final int[] y0 = {
		16842839, 16842926, 2130903041, 2130903042, 2130903043, 2130903044, 
		2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 
		2130903051, 2130903052, 2130903053, 2130903055, 2130903056, 2130903057, 
		2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 
		2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 
		2130903070, 2130903071, 2130903072, 2130903073, 2130903078, 2130903081, 
		2130903082, 2130903083, 2130903084, 2130903101, 2130903161, 2130903180, 
		2130903181, 2130903182, 2130903183, 2130903184, 2130903193, 2130903194, 
		2130903210, 2130903221, 2130903275, 2130903276, 2130903277, 2130903279, 
		2130903280, 2130903281, 2130903282, 2130903307, 2130903309, 2130903331, 
		2130903364, 2130903412, 2130903413, 2130903414, 2130903418, 2130903423, 
		2130903440, 2130903441, 2130903444, 2130903445, 2130903446, 2130903591, 
		2130903610, 2130903736, 2130903737, 2130903738, 2130903739, 2130903742, 
		2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 
		2130903749, 2130903750, 2130903935, 2130903936, 2130903937, 2130903967, 
		2130903969, 2130903981, 2130903983, 2130903984, 2130903985, 2130904008, 
		2130904011, 2130904012, 2130904013, 2130904054, 2130904055, 2130904103, 
		2130904163, 2130904165, 2130904166, 2130904167, 2130904169, 2130904170, 
		2130904171, 2130904172, 2130904178, 2130904179, 2130904235, 2130904236, 
		2130904238, 2130904239, 2130904275, 2130904284, 2130904285, 2130904286, 
		2130904287, 2130904288, 2130904289, 2130904290, 2130904291, 2130904292, 
		2130904293
	};
	/**
	 * Two entries, positions 0 and 1.
	 */
	public static final int[] E = {
		2130903476, 2130903618
	};
	public static final int y1 = 2;
	public static final int y2 = 0;
	public static final int z = 0;
	/**
	 * Eight entries, positions 0 to 7, opening with its one value below 2130000000.
	 */
	public static final int[] F = {
		16842994, 2130903188, 2130903191, 2130903740, 2130903741, 2130903904, 
		2130904036, 2130904044
	};
	public static final int z0 = 0;
	public static final int z1 = 3;
	public static final int z2 = 1;
	/**
	 * Int constants and arrays share one naming scheme, so N0, O, P, T, U0, Y and Z0 are arrays
	 * while N, O0 and similar names are positions. Check the declared type before using a name as
	 * an index, since passing an array where an int is expected will not compile, but mixing up
	 * two int positions will.
	 */
	public static final int[] N0 = {
		2130903085
	};
	/**
	 * Empty like x, so it has no valid position.
	 */
	public static final int[] O = {};
	public static final int z3 = 0;
	/**
	 * P0, P, U0 and T each hold four entries, positions 0 to 3: one value below 2130000000
	 * followed by three larger ones.
	 */
	public static final int[] P0 = {
		16843016, 2130903207, 2130903208, 2130903209
	};
	public static final int[] P = {
		16843033, 2130904061, 2130904215, 2130904216
	};
	public static final int[] U0 = {
		16843015, 2130903185, 2130903195, 2130903196
	};
	public static final int[] T = {
		16843074, 2130904209, 2130904210, 2130904211
	};
	/**
	 * Eight entries, all above 2130000000, positions 0 to 7.
	 */
	public static final int[] Z0 = {
		2130903098, 2130903099, 2130903135, 2130903274, 2130903432, 2130903570, 
		2130904053, 2130904194
	};
	/**
	 * Seven entries, all below 2130000000, positions 0 to 6.
	 */
	public static final int[] Y = {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};
	public static final int[] a1 = {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130903416, 2130903421, 
		2130903813, 2130904032
	};
	public static final int[] g0 = {
		16842804, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107, 
		2130903428, 2130903429, 2130903430, 2130903431, 2130903433, 2130903434, 
		2130903435, 2130903436, 2130903451, 2130903511, 2130903555, 2130903564, 
		2130903660, 2130903733, 2130904140, 2130904190
	};
	/**
	 * k1[0] is 16842931, the same value t holds at its only position, 0.
	 */
	public static final int[] k1 = {
		16842931, 16842996, 16842997, 16843137
	};
	public static final int[] l1 = {
		16843436, 16843437
	};
	public static final int[] o1 = {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	/**
	 * Twenty-three entries, positions 0 to 22: thirteen values below 2130000000, then ten above.
	 */
	public static final int[] v1 = {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 
		16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903054, 
		2130903074, 2130903076, 2130903087, 2130903344, 2130903605, 2130903606, 
		2130903917, 2130904030, 2130904241
	};
	public static final int[] T1 = {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 
		2130903973, 2130904086
	};
	public static final int[] Y1 = {
		16843126, 16843465, 2130903925
	};
	public static final int[] b2 = {
		2130904072
	};
	public static final int[] c2 = {
		2130903927, 2130903933
	};
	/**
	 * Twenty-seven entries, positions 0 to 26.
	 */
	public static final int[] f2 = {
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 
		2130903090, 2130903091, 2130903102, 2130903255, 2130903336, 2130903405, 
		2130903572, 2130903576, 2130903584, 2130903607, 2130903663, 2130903978, 
		2130903979, 2130904003, 2130904004, 2130904005, 2130904091, 2130904100, 
		2130904269, 2130904277
	};
	/**
	 * Five entries; its last value, 2130903968, also sits at a[22] and R2[17].
	 */
	public static final int[] x2 = {
		16842930, 16843126, 16843131, 16843362, 2130903968
	};
	public static final int[] D2 = {
		16843044, 16843045, 16843074, 2130904035, 2130904060, 2130904101, 
		2130904102, 2130904104, 2130904203, 2130904204, 2130904205, 2130904246, 
		2130904256, 2130904257
	};
	/**
	 * Sixteen entries. Its last four values match g0 at positions 16, 17, 20 and 21.
	 */
	public static final int[] E2 = {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 
		16843106, 16843107, 16843108, 16843692, 16844165, 2130903555, 2130903564, 
		2130904140, 2130904190
	};
	/**
	 * Thirty entries, positions 0 to 29, the second longest array here. R2[5] to R2[10] repeat the
	 * run 2130903345 to 2130903350 that a holds at a[3] to a[8], so one value has a different
	 * position in each array.
	 */
	public static final int[] R2 = {
		16842927, 16843072, 2130903186, 2130903263, 2130903264, 2130903345, 
		2130903346, 2130903347, 2130903348, 2130903349, 2130903350, 2130903751, 
		2130903753, 2130903806, 2130903814, 2130903906, 2130903907, 2130903968, 
		2130904092, 2130904094, 2130904095, 2130904218, 2130904222, 2130904223, 
		2130904224, 2130904225, 2130904226, 2130904227, 2130904229, 2130904230
	};
	public static final int[] v3 = {
		16842752, 16842970, 2130903929, 2130903932, 2130904193
	};
	public static final int[] y3 = {
		16842964, 2130903118, 2130903119
	};
	/**
	 * The last array: three entries, all below 2130000000, positions 0 to 2.
	 */
	public static final int[] C3 = {
		16842960, 16842994, 16842995
	};
}
