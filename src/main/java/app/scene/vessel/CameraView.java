package app.scene.vessel;

/**
 * Declaration order fixes ordinal() and the order of values(); reordering the constants changes
 * both.
 */
public enum CameraView {
	HORIZON,
	LATERAL_GAUCHE,
	LATERAL_DROIT,
	POUPE,
	TETE_DE_MAT,
}
