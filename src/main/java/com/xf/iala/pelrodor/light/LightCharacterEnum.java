/*
 * Maps light character codes to their constants, each fixed with a type, a minimum and maximum
 * count, a period, optional group labels and a supported flag, and fromCode looks a constant up by
 * code. Every type 0 entry has null group labels. Type 1 entries offer single counts such as "3",
 * and type 2 entries offer composite labels such as "2+1". F, Q, VQ and UQ use -1 for both
 * maxCount and period. Only LFL_GROUP goes through the seven-argument constructor with supported
 * false; every other constant gets true.
 */
package com.xf.iala.pelrodor.light;

import android.util.Log;

import androidx.annotation.Keep;

import com.xf.sig.SigApplication;

import java.text.DecimalFormat;

import app.ui.AppUtils;

/**
 * The light's character
 *
 */
public enum LightCharacterEnum {

	@Keep
	F("F", 0, 1, -1, -1, null),

	@Keep
	OC("Oc", 0, 1, 2, 30, null),

	@Keep
	OC_GROUP("Oc(#)", 1, 1, 2, 30,new String[]{"2", "3", "4", "5"}),

    @Keep
	OC_COMPOSITE_GROUP("Oc(#+#)", 2, 1, 5, 30, new String[]{"2+1", "3+1", "4+1", "5+1"}),

    @Keep
	ISO("Iso", 0, 1, 2, 12, null),

    @Keep
	FL("Fl", 0, 1, 2, 15, null),

    @Keep
	FL_GROUP("Fl(#)", 1, 1, 2, 30, new String[]{"2", "3", "4", "5", "6"}),

    @Keep
	FL_COMPOSITE_GROUP("Fl(#+#)", 2, 1, 5, 30, new String[]{"2+1", "3+1"}),

    @Keep
	LFL("LFl", 0, 1, 5, 20, null),

    @Keep
	LFL_GROUP("LFl(#)", 1, 1, 12, 30, new String[]{"2", "3"}, false),

    @Keep
	Q("Q", 0, 1, -1, -1, null),

    @Keep
	Q_GROUP("Q(#)", 1, 1, 2, 30, new String[]{"3", "4", "5", "6", "7", "8", "9"}),

    @Keep
	VQ("VQ", 0, 1, -1, -1, null),

    @Keep
	VQ_GROUP("VQ(#)", 1, 1, 2, 15, new String[]{"3", "4", "5", "6", "7", "8", "9"}),

    @Keep
	UQ("UQ", 0, 1, -1, -1, null),

    @Keep
	FFL("FFl", 0, 1, 2, 30, null),

    @Keep
	FISO("FIso", 0, 1, 2, 30, null),

    @Keep
	AL("Al", 0, 2, 2, 15, null),

    @Keep
	OCAL("OCAL", 0, 2, 2, 30, null),

    @Keep
	MO("Mo(#)", 0, 1, 2, 15, null);

	private final static String LOG_TAG = LightCharacterEnum.class.getSimpleName();

	private static DecimalFormat decimalFormat = AppUtils.createDecimalFormat("##.#");

	private String code; // e.g. "Fl"
	private int type;
	private int minCount;
	private int maxCount;
	private int period;
	private String[] groupLabels;
	private boolean supported;

	/**
	 * Returns an instance of LightCharacterEnum according to the specified
	 * {@link LightCharacterEnum#code}.
	 *
	 * @param code
	 *            See {@link LightCharacterEnum#code}
	 * @return the matching instance, or null if none matches
	 */
	public static LightCharacterEnum fromCode(String code) {
		// Scans values() in declaration order and returns the first hit. No two codes differ only
		// in case, so at most one constant can match.
		for (LightCharacterEnum instance : LightCharacterEnum.values()) {
			// The stored code is compared as written, placeholders included, so "oc(#)" finds
			// OC_GROUP but "Oc(3)" finds nothing. A null code never matches, because
			// equalsIgnoreCase returns false for null.
			if (instance.getCode().equalsIgnoreCase(code)) {
				return instance;
			}
		}

		// Only the warning depends on SigApplication.DEBUG; the null return happens either way.
		if (SigApplication.DEBUG) {
			Log.w(LOG_TAG, "Could not find LightCharacterEnum for code " + code);
		}
		return null;
	}

	public String getCode() {
		return code;
	}

	private LightCharacterEnum(String code, int type, int minCount, int maxCount, int period, String[] groupLabels) {
		this.code = code;
		this.type = type;
		this.minCount = minCount;
		this.maxCount = maxCount;
		this.period = period;
		this.groupLabels = groupLabels;
		this.supported = true;
	}

	private LightCharacterEnum(String code, int type, int minCount, int maxCount, int period, String[] groupLabels, boolean supported) {
		this.code = code;
		this.type = type;
		this.minCount = minCount;
		this.maxCount = maxCount;
		this.period = period;
		this.groupLabels = groupLabels;
		this.supported = supported;
	}
}
