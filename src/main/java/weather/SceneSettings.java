/*
 * Holds the content lists and view settings of one numbered scene: waves, ships, buoys, lights,
 * sounds, objects and markers, plus camera policy, scale, distance and an enabled flag. The
 * getters hand out the live lists, so callers fill them by mutating the returned list; addObject
 * is the only adder.
 */
package weather;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;

import quiz.Explanation;
import quiz.Question;

import com.xf.sig.renderer.helper.TagEnum;

import java.util.ArrayList;
import java.util.List;

public class SceneSettings {
	
	
	private int sceneIndex;
	private float distance;
	
	private List waves = new ArrayList();
	private List ships = new ArrayList();
	private List buoys = new ArrayList();
	
	private List lights = new ArrayList();
	
	private List sounds = new ArrayList();
	
	private List objects = new ArrayList();
	private List markers = new ArrayList();
	private CameraPolicyEnum cameraPolicy;
	/**
	 * Starts at 1.25 until setScale changes it.
	 */
	private float scale = 1.25f;
	private boolean enabled;
	public void addObject(Question object) {
		this.objects.add(object);
	}
	
	public CameraPolicyEnum getCameraPolicy() {
		return cameraPolicy;
	}
	public List<Explanation> getMarkers() {
		return markers;
	}
	public List<TagEnum> getSounds() {
		return sounds;
	}
	public List<TagEnum> getWaves() {
		return waves;
	}
	public List<TagEnum> getLights() {
		return lights;
	}
	public List getShips() {
		return ships;
	}
	public float getDistance() {
		return distance;
	}
	
	public List getObjects() {
		return objects;
	}
	
	/**
	 * Reached only through SceneSettings(int), so every instance carries a scene index.
	 */
	private SceneSettings() {
		
		
		
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	

	public List<TagEnum> getBuoys() {
		return buoys;
	}
	
	/**
	 * The call to this() runs the private constructor first; the field initialisers have already
	 * created the empty lists.
	 */
	public SceneSettings(int sceneIndex) {
		this();
		this.sceneIndex = sceneIndex;
		
	}

	public void setCameraPolicy(CameraPolicyEnum cameraPolicy) {
		this.cameraPolicy = cameraPolicy;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setDistance(float distance) {
		this.distance  = distance;
	}

}
