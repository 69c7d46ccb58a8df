/*
 * Converts between a single running ayat index over the whole Quran and a surah number plus ayat
 * number, using a table of the last running index of each surah. Surah lookups scan that table
 * from surah 1 upward for the first boundary at or above the index. The reverse direction adds the
 * ayat number to the previous surah's boundary. Surah names come from the shared database adapter.
 */
package com.calnonix.android.almishbah.util;

import com.calnonix.android.almishbah.AlMishbahApplication;

public class SurahUtils {

	private static final int indexAyat[];
	
	static{
		// Sized 115 so that slots 1 to 114 hold the boundaries and slot 0 stays 0, which gives
		// surah 1 a zero base to add to or subtract from.
		indexAyat = new int[115];
		indexAyat[1] = 7;
		indexAyat[2] = 293;
		indexAyat[3] = 493;
		indexAyat[4] = 669;
		indexAyat[5] = 789;
		indexAyat[6] = 954;
		indexAyat[7] = 1160;
		indexAyat[8] = 1235;
		indexAyat[9] = 1364;
		indexAyat[10] = 1473;
		indexAyat[11] = 1596;
		indexAyat[12] = 1707;
		indexAyat[13] = 1750;
		indexAyat[14] = 1802;
		indexAyat[15] = 1901;
		indexAyat[16] = 2029;
		indexAyat[17] = 2140;
		indexAyat[18] = 2250;
		indexAyat[19] = 2348;
		indexAyat[20] = 2483;
		indexAyat[21] = 2595;
		indexAyat[22] = 2673;
		indexAyat[23] = 2791;
		indexAyat[24] = 2855;
		indexAyat[25] = 2932;
		indexAyat[26] = 3159;
		indexAyat[27] = 3252;
		indexAyat[28] = 3340;
		indexAyat[29] = 3409;
		indexAyat[30] = 3469;
		indexAyat[31] = 3503;
		indexAyat[32] = 3533;
		indexAyat[33] = 3606;
		indexAyat[34] = 3660;
		indexAyat[35] = 3705;
		indexAyat[36] = 3788;
		indexAyat[37] = 3970;
		indexAyat[38] = 4058;
		indexAyat[39] = 4133;
		indexAyat[40] = 4218;
		indexAyat[41] = 4272;
		indexAyat[42] = 4325;
		indexAyat[43] = 4414;
		indexAyat[44] = 4473;
		indexAyat[45] = 4510;
		indexAyat[46] = 4545;
		indexAyat[47] = 4583;
		indexAyat[48] = 4612;
		indexAyat[49] = 4630;
		indexAyat[50] = 4675;
		indexAyat[51] = 4735;
		indexAyat[52] = 4784;
		indexAyat[53] = 4846;
		indexAyat[54] = 4901;
		indexAyat[55] = 4979;
		indexAyat[56] = 5075;
		indexAyat[57] = 5104;
		indexAyat[58] = 5126;
		indexAyat[59] = 5150;
		indexAyat[60] = 5163;
		indexAyat[61] = 5177;
		indexAyat[62] = 5188;
		indexAyat[63] = 5199;
		indexAyat[64] = 5217;
		indexAyat[65] = 5229;
		indexAyat[66] = 5241;
		indexAyat[67] = 5271;
		indexAyat[68] = 5323;
		indexAyat[69] = 5375;
		indexAyat[70] = 5419;
		indexAyat[71] = 5447;
		indexAyat[72] = 5475;
		indexAyat[73] = 5495;
		indexAyat[74] = 5551;
		indexAyat[75] = 5591;
		indexAyat[76] = 5622;
		indexAyat[77] = 5672;
		indexAyat[78] = 5712;
		indexAyat[79] = 5758;
		indexAyat[80] = 5800;
		indexAyat[81] = 5829;
		indexAyat[82] = 5848;
		indexAyat[83] = 5884;
		indexAyat[84] = 5909;
		indexAyat[85] = 5931;
		indexAyat[86] = 5948;
		indexAyat[87] = 5967;
		indexAyat[88] = 5993;
		indexAyat[89] = 6023;
		indexAyat[90] = 6043;
		indexAyat[91] = 6058;
		indexAyat[92] = 6079;
		indexAyat[93] = 6090;
		indexAyat[94] = 6098;
		indexAyat[95] = 6106;
		indexAyat[96] = 6125;
		indexAyat[97] = 6130;
		indexAyat[98] = 6138;
		indexAyat[99] = 6146;
		indexAyat[100] = 6157;
		indexAyat[101] = 6168;
		indexAyat[102] = 6176;
		indexAyat[103] = 6179;
		indexAyat[104] = 6188;
		indexAyat[105] = 6193;
		indexAyat[106] = 6197;
		indexAyat[107] = 6204;
		indexAyat[108] = 6207;
		indexAyat[109] = 6213;
		indexAyat[110] = 6216;
		indexAyat[111] = 6221;
		indexAyat[112] = 6225;
		indexAyat[113] = 6230;
		indexAyat[114] = 6236;
	}
	
	public static int parseToNomorSurat(int indexayat){
		// An index above the last boundary matches nothing and falls back to 1, and an index of 0
		// or below matches surah 1.
		int nosurat = 1;
		
		for(int i=1; i<indexAyat.length; i++){
			if(indexayat <= indexAyat[i]){
				nosurat = i;
				break;
			}
		}
		return nosurat;
	}
	
	public static int parseToNomorAyat(int indexayat){
		int noayat = 1;
		
		for(int i=1; i<indexAyat.length; i++){
			if(indexayat <= indexAyat[i]){
				// Subtracts the previous boundary; for example, index 10 stops at i=2 because 10
				// <= 293, giving 10 - 7 = 3.
				noayat = indexayat - indexAyat[i-1];
				break;
			}
		}
		return noayat;
	}
	
	public static int parseToIndexAyat(int nosurat, int noayat){
		// Inverse of the two parse methods: surah 2, ayat 3 gives 7 + 3 = 10. nosurat must be 1 to
		// 115, or the array access throws.
		return indexAyat[nosurat-1] + noayat;
	}
	
	public static int getIndexFirstAyat(int nosurat){
		// Surah 1 gives 0 + 1 = 1, and surah 2 gives 7 + 1 = 8.
		return indexAyat[nosurat-1] + 1;
	}
	
	public static String getNamaSurat(int nomorsurat){
		return AlMishbahApplication.mDb.getNamaSurahLatin(nomorsurat);
	}
	
	public static int getMaxAyat(int nomerayat){
		return 1;
	}
}
