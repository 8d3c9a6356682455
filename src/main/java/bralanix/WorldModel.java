package bralanix;

import weather.SceneConfig;
import weather.SceneSettings;
import weather.Vessel;
import weather.Velocity;
import weather.Vector3;
import viewpoint.Point2;
import app.pelrodor.PelrodorMark;

import java.util.List;

/**
 * The world model.
 */

public interface WorldModel {

	/**
	 * @return the observer
	 */
	public Point2 getObserver();

	/**
	 * @return the wind
	 */
	public Velocity getWind();

	/**
	 * @return the scene
	 */
	public SceneConfig getScene();

	/**
	 * @return the scenes
	 */
	public List<SceneSettings> getScenes();

	/**
	 * @return the vessels
	 */
	public List<Vessel> getVessels();

	/**
	 * @return the dst
	 */
	public Vector3 getDst();

	/**
	 * @return the seamarks
	 */
	public List<PelrodorMark> getSeamarks();

	/**
	 * @param scene the scene to set
	 */
	public void setScene(SceneConfig scene);
}
