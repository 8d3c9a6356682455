/*
 * Builds the weather and lighting of a sea scene, from explicit choices or from random picks.
 * createRandom draws a sea, wind, non-fog visibility and sky, then hands them to create. create
 * fills the public fields, derives fog distance, hour and light and shadow colours from the
 * inputs, and adds one or two wave trains from createWaveTrain. The private constructor means
 * instances come only from create.
 */
package weather;

import object3d.Color2;

import app.wave.WaveTrainConfig;

import android.util.Log;

import com.xf.sig.SigApplication;
import com.xf.sig.renderer.scene.CielEnum;
import com.xf.sig.renderer.scene.MerEnum;
import com.xf.sig.renderer.scene.PeriodeEnum;
import com.xf.sig.renderer.scene.VisibiliteEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SceneConfig {
	
	
	private static final String logTag = "d";
	protected BeaufortScale wind;
	public MerEnum sea;
	public boolean day;
	public int fogDistance;
	public Color2 skyColor;
	
	
	public Color2 lightColor;
	public Color2 shadowColor;
	public int hour;
	
	public CielEnum sky;
	protected VisibiliteEnum visibility;
	
	/**
	 * Holds WaveTrainConfig entries: create always adds one and adds a second for rougher seas.
	 */
	public List waveTrains =new ArrayList();
	
	private SceneConfig() {
	}
	
	/** By day in clear weather the vessels are seen by their shapes, not heard. */
	public boolean isShapesOnly() {
		return day && !isFog();
	}

	public boolean isFog() {
		// A scene with no visibility set counts as clear.
		if (visibility == null) {
			return false;
		} 
		return visibility == VisibiliteEnum.BROUILLARD;
	}
	
	
	
	@Override
	public String toString() {
		return "[SceneConfig@fogD="+fogDistance+";isFog="+isFog()+";waveTrainSize="+waveTrains.size() +";hour="+hour+";ciel="+sky+"]";
		
	}
	public static SceneConfig createRandom(boolean dayMode) {
		MerEnum mer = MerEnum.values()[randomIndex(MerEnum.values().length)];
		BeaufortScale vent = BeaufortScale.values()[randomIndex(BeaufortScale.values().length)];
		// Fog is never picked at random.
		List availableVisibilities = new ArrayList();
		for (VisibiliteEnum visibility : VisibiliteEnum.values()) {
			if (visibility!=VisibiliteEnum.BROUILLARD) {
				availableVisibilities.add(visibility);
			}
		}
		
		return create(dayMode, mer, vent,
				(VisibiliteEnum) availableVisibilities.get(randomIndex(availableVisibilities.size())),
		dayMode ? CielEnum.randomDay() : CielEnum.randomNight());
	}
	
	public static SceneConfig create(boolean dayEnabled,MerEnum mer, BeaufortScale vent, VisibiliteEnum visibilite, CielEnum ciel) {
		
		if (SigApplication.tracking) {
		Log.i(logTag, "isDayEnabled : " + dayEnabled);
		Log.i(logTag, "Mer : " + mer.name());
		Log.i(logTag, "Vent : " + vent.name());
		Log.i(logTag, "Visibilite : " + visibilite.name());
		Log.i(logTag, "Ciel : " + ciel.getPeriode() + "+" + ciel.getNebulosite());
		}
		
		SceneConfig mainScene = new SceneConfig();
		mainScene.day = dayEnabled;
		mainScene.sea = mer;
		mainScene.wind = vent;
		mainScene.visibility = visibilite;
		mainScene.skyColor = ciel.getColor();
		if (mainScene.visibility==(VisibiliteEnum.BROUILLARD)) {
			// Fog uses a factor of 10 and any other visibility 1000*2; with a draw of 0.75 the
			// result is 7 in fog and 1500 otherwise, truncated to int.
			mainScene.fogDistance =(int) (randomBetween(visibilite.getMinDistance(), visibilite.getMaxDistance())*10f);
			
			
		} else {
			
			mainScene.fogDistance =(int) (randomBetween(visibilite.getMinDistance(), visibilite.getMaxDistance())*1000f*2);
		}
		 
		Random r = new Random();
		if (mainScene.day) {
			// Day hours run from LEVER's end hour up to, but excluding, COUCHER's start hour.
			mainScene.hour = r.nextInt(PeriodeEnum.COUCHER.getStartHour() - PeriodeEnum.LEVER.getEndHour()) + PeriodeEnum.LEVER.getEndHour();	
			
		} else {
			
			// Night wraps past midnight: if COUCHER started at 20 and LEVER ended at 6,
			// nextInt(10)+20 gives 20..29, and mod 24 maps it to 20..23 or 0..5.
			mainScene.hour = (r.nextInt(24 - PeriodeEnum.COUCHER.getStartHour() + PeriodeEnum.LEVER.getEndHour()) + PeriodeEnum.COUCHER.getStartHour()) % 24;
		}
		
		mainScene.sky = ciel;
		// Sunrise and sunset share mid-level colours, full day is brightest, and any other period
		// falls to the dark default.
		switch (ciel.getPeriode()) {
		case LEVER:
		case COUCHER:
			mainScene.lightColor = new Color2(60, 60, 60);
	        mainScene.shadowColor = new Color2(25, 50, 62);
			break;
		case JOUR:
			mainScene.lightColor = new Color2(200, 200, 200);
			
			mainScene.shadowColor = new Color2(50, 100, 120);
			break;
		default:
			mainScene.lightColor = new Color2(10, 10, 10);
			mainScene.shadowColor = new Color2(5, 10, 12);
			break;
		}
	
		mainScene.waveTrains.add(createWaveTrain(mer,vent));
		// A second, independently angled wave train is added only when the sea level is above
		// BELLE.
		if(mer.getLevel() > MerEnum.BELLE.getLevel()){
			mainScene.waveTrains.add(createWaveTrain(mer,vent));
		}
		if (SigApplication.DEBUG) {
			Log.i(logTag,"Random scene config : "+mainScene.toString());
		}
		
		return mainScene;
	}

	private static WaveTrainConfig createWaveTrain(MerEnum mer, BeaufortScale vent) {
		
		WaveTrainConfig train = new WaveTrainConfig();
		// With sea level 3 and wind force 5: gravity 6, median wavelength 8, speed 2.0.
		train.gravity = mer.getLevel()*2;
		train.medianWaveLength = mer.getLevel() + vent.getForce(); // + vent force 
		
		train.speed =(mer.getLevel() + vent.getForce())/4f; // + vent force 
		train.waveAmplitudeRatio = mer.getLevel() / (float)MerEnum.ENORME.getLevel();
		// Random angle from 0 to 359.
		train.windAngle = new Random().nextInt(360);
		
		return train;
	}

	public static float randomBetween(float min, float max) {
		// Works in hundredths: for min 1 and max 2, nextInt(100)/100 gives 0.00..0.99, so the
		// result is 1.00..1.99 and never reaches max. A range that rounds below 0.01 gives nextInt
		// a bound of zero or less, and it throws IllegalArgumentException.
		float random = new Random().nextInt(Math.round( (max - min) *100 )) / (float)100;
		return random + min ;
	}

	private static int randomIndex(int max) {
		Random r = new Random();

		// Returns 0..max-1; max must be positive.
		return r.nextInt(max);
	}
	
	

}
