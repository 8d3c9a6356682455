/*
 * Builds a sea-scene world model from SAX callbacks and exposes it through WorldModel getters once
 * parsing ends. startElement creates a fresh XmlElement for each tracked element name and handles
 * most of them at once, filling the wind, the destination, the scenes, the questions, the vessels
 * and their waypoints and signals, and the included seamarks. endElement completes the elements
 * whose content arrives later: pelrodor marks, the observer, vessels, scenes and questions. The
 * fields vessel, scene and question hold the element currently open, so waypoint and signal
 * elements must follow a vessel, and question and explanation elements must follow a scene. Tag
 * elements attach to the last tracked element, after placeholders in their attributes are
 * substituted from the param map.
 */
package bralanix;

import weather.BeaufortScale;
import weather.SceneConfig;
import weather.SceneSettings;
import weather.Vessel;
import weather.Velocity;
import weather.Vector3;
import quiz.Explanation;
import quiz.Question;
import answer.ResourceAnswer;
import signal.SignalRange;
import geo.GeoPoint;
import viewpoint.ObserverPoint;
import viewpoint.Point2;
import app.pelrodor.Mark;
import app.pelrodor.PelrodorMark;
import app.ui.AppUtils;

import android.app.Activity;
import android.util.Log;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;
import com.xf.ripam.moteur.RegleEnum;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;
import com.xf.sig.renderer.helper.TagEnum;
import com.xf.sig.renderer.scene.CielEnum;
import com.xf.sig.renderer.scene.MerEnum;
import com.xf.sig.renderer.scene.VisibiliteEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handles the parsing of world xml
 */

public class BralaNixHandler extends DefaultHandler implements WorldModel {

	/**
	 * Log tag shared by log() and endDocument().
	 */
	private static final String TAG = "d";	
	
	/**
	 * Which daylight to parse.
	 */
	private boolean day;
	
	/**
	 * The current element.
	 */
	private XmlElement currentElement;

	/**
	 * The observer location.
	 */
	private Point2 observer;
	
	/**
	 * The scene settings parsed for the chosen daylight.
	 */
	private SceneConfig currentScene;

	/**
	 * The wind velocity
	 */
	private Velocity wind;
	
	/**
	 * The destination
	 */
	private Vector3 dst;
	
	/**
	 * The map bounds : minimum latitude.
	 */
	private float minLat;

	/**
	 * The map bounds : maximum latitude.
	 */
	private float maxLat;
	
	/**
	 * The map bounds : minimum longitude.
	 */
	private float minLon;

	/**
	 * The map bounds : maximum longitude.
	 */
	private float maxLon;
	
	/**
	 * The substitution parameters
	 */
	private Map params = new HashMap();
	
	/**
	 * The replacement parameters given by the caller
	 */
	private Map replacements = null;
	
	/**
	 * The parsed seamarks. 
	 */
	private List seamarks = new ArrayList();
	
	/**
	 * The parsed vessels.
	 */
	private List vessels = new ArrayList();
	
	/**
	 * The parsed scenes.
	 */
	private List scenes = new ArrayList();
	
	/**
	 * The parsed vessel.
	 */
	private Vessel vessel = null;
	
	/**
	 * Next pelrodor's id.
	 */
	private int nextId;
	
	/**
	 * The vessel counter.
	 */
	private int vesselCount = 0;

	/**
	 * The start parsing time.
	 */
	private long startTime;

	/**
	 * The current tag.
	 */
	private XmlElement currentTag;
	
	/**
	 * The current context/activity.
	 */
	private Activity activity;

	/**
	 * The current vessel's signal.
	 */
	private SignalSonoreParVisibiliteReduiteEnum reducedVisibilitySignal;
		
	/**
	 * The current scene.
	 */
	private SceneSettings scene;
	
	/**
	 * Current question.
	 */
	private Question question;
	
	/**
	 * Ctor
	 */
	private BralaNixHandler() {
	}
	
	/**
	 * Creates the handler.
	 * 
	 * @param activity the context
	 * 
	 * @param day the daylight or night
	 */
	public BralaNixHandler(Activity activity, boolean day) {
		this();

		// day selects which of the jour or nuit elements becomes currentScene, and it is also
		// passed to SceneConfig.create, RegleEnum.trouverParCle and PelrodorMark.loadMark.
		this.day = day;
		this.activity = activity;
	}
	
	public BralaNixHandler(Activity activity,boolean day, Map replacements) {
		this(activity, day);
		// When this map is non-null, the first tag element makes params refer to this same map, so
		// later param elements put their entries into it.
		this.replacements = replacements;
	}

	/**
	 * Logs the specified tag.
	 * @param tag
	 */
	private void log(String tag) {
		// Messages appear only while SigApplication.tracking is set; endDocument checks
		// SigApplication.DEBUG instead.
		if (SigApplication.tracking)
			Log.i(BralaNixHandler.TAG,tag);
	}

	/**
	 * Parses the observer.
	 * 
	 * @param id
	 * @return the observer.
	 */
	private Point2 parseObserver(XmlElement id) {
		// This point is returned even when parsing fails. If lat or lon is missing or not a
		// number, the outer catch skips every setter below and the point keeps its defaults.
		ObserverPoint worldPointlp = new ObserverPoint();
		try {
			double lat = Double.parseDouble(id.getAttribute("lat"));

			double lon = Double.parseDouble(id.getAttribute("lon"));

			// Default altitude used when the alt attribute is absent.
			float alt = 12;
			
			if (id.getAttribute("alt") != null) {
				alt = Float.parseFloat(id.getAttribute("alt"));
			}
			
			String cam = id.getAttribute("cameraPolicies");
			
			try{
				log("cam="+cam);
				// The pipe is escaped because split takes a regex. A value with two names
				// separated by a pipe gives two tokens, each looked up with
				// CameraPolicyEnum.valueOf.
				String[] cams = cam.split("\\|");
				
				log("cam split to "+cams.length+" token(s).");
			
				// A value made only of pipes splits to zero tokens, because trailing empty strings
				// are dropped, and this falls back to FIXE. An empty value gives one empty token
				// instead, which valueOf rejects.
				if (cams.length==0){
					worldPointlp.addCameraPolicy(CameraPolicyEnum.FIXE);
				}else{
					for (int i=0;i<cams.length;i++){
						worldPointlp.addCameraPolicy(CameraPolicyEnum.valueOf(cams[i]));
					}
				}
				
			}catch(Exception ex){
				// This also runs on a null attribute or an unknown name. Policies added before the
				// failing token stay, so FIXE is appended after them.
				worldPointlp.addCameraPolicy(CameraPolicyEnum.FIXE);
				log("Oups "+ex.getMessage());
			}
			
				
			worldPointlp.setLatitude(lat);
			worldPointlp.setLongitude(lon);
			worldPointlp.setAltitude(alt);
			
			// The heading must be an integer. A value such as "90.5" throws after latitude,
			// longitude and altitude are set, so the point keeps those values but no heading.
			if (id.getAttribute("heading") != null) {
				worldPointlp.setHeading(Integer.parseInt(id.getAttribute("heading")));
			}
			
			log("Observer : " + worldPointlp.toString());
		} catch (Exception ex) {
			log("oups : "+ex.getMessage());
		}
		
		return worldPointlp;		
	}
	
	/**
	 * Parses the scene settings, picking one of the given choices at random.
	 * 
	 * @param scene
	 * @return the scene
	 */
	private SceneConfig parseScene(XmlElement scene) {
		SceneConfig sceneFiche = null;
		
		String mer = scene.getAttribute("mer");
		
		String vent = scene.getAttribute("vent");
		
		// The attribute name includes the accented é and must match it exactly.
		String visibilite = scene.getAttribute("visibilité");
		
		String ciel = scene.getAttribute("ciel");
		
		// A new unseeded Random is made on each call, so two parses of the same file may pick
		// different weather.
		Random r = new Random();
		
		// Each attribute is a pipe-separated list of enum names, and one is picked uniformly. With
		// two choices, nextInt(2) returns 0 or 1. A missing attribute throws out of startElement,
		// because this method has no catch.
		String merChoices[] = mer.split("\\|");
		int merRnd = r.nextInt(merChoices.length);
		MerEnum merEnum = MerEnum.valueOf(merChoices[merRnd]);	

		log("Parsed mer : "+merEnum.name());

		
		String ventChoices[] = vent.split("\\|");
		int ventRnd = r.nextInt(ventChoices.length);
		BeaufortScale ventEnum = BeaufortScale.valueOf(ventChoices[ventRnd]);	

		log("Parsed vent : "+ventEnum.name());
		
		String visibiliteChoices[] = visibilite.split("\\|");
		int visibiliteRnd = r.nextInt(visibiliteChoices.length);
		VisibiliteEnum visibiliteEnum = VisibiliteEnum.valueOf(visibiliteChoices[visibiliteRnd]);	

		log("Parsed visibilité : "+visibiliteEnum.name());

		
		String cielChoices[] = ciel.split("\\|");
		int cielRnd = r.nextInt(cielChoices.length);
		CielEnum cielEnum = CielEnum.valueOf(cielChoices[cielRnd]);	

		log("Parsed ciel : "+cielEnum.name());

		sceneFiche = SceneConfig.create(day,merEnum,ventEnum,visibiliteEnum,cielEnum);
		return sceneFiche;		
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#getObserver()
	 */
	@Override
	public Point2 getObserver() {
		// Null until an observer element has closed.
		return observer;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#getWind()
	 */
	@Override
	public Velocity getWind() {
		// Null unless the document contains a wind element.
		return wind;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#getScene()
	 */
	@Override
	public SceneConfig getScene() {
		// Null when no element matching day was parsed; setScene overwrites it.
		return currentScene;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#getScenes()
	 */
	@Override
	public List getScenes() {
		// Returns the field itself, not a copy, so callers see and change the handler's list.
		return this.scenes;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#getVessels()
	 */
	@Override
	public List getVessels() {
		return this.vessels;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#endDocument()
	 */
	@Override
	public void endDocument() {
		// Reports the time elapsed since startDocument stored startTime.
		if (SigApplication.DEBUG)
			Log.i(TAG, "Parsed XML document in "+(System.currentTimeMillis()-startTime)+"ms");
	}
	
	/**
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String uri, String localName, String qName) {

		// question is null when its label named no string resource, so nothing is added for that
		// question.
		if ("question".equals(qName) && question!=null) {
			
			question.getScore();
			
			// Requires an enclosing scene element, since scene is set only when a scene opens.
			scene.addObject(question);
		} else if ("scene".equals(qName)) {
			// The scene is stored only when it closes. Its index, taken from scenes.size() when it
			// opened, therefore matches its position in the list as long as scenes are not nested.
			this.scenes.add(scene);
		} else if ("pelrodor".equals(qName)) {
			// These children are the "tag" elements read since the pelrodor opened. Each must carry
			// "k", because the key is dereferenced.
			Iterator iter = currentElement.getChildren().iterator();

			// Stays null when no child key starts with "pelrodor", and then no mark is added.
			Mark mark = null;
			
			while (iter.hasNext()) {
				XmlElement child = (XmlElement)iter.next();
				
				String key = child.getAttribute("k");
				
				if (key.startsWith("pelrodor")) {
					// The whole element is parsed, not only the matching child. The break keeps it
					// to one mark per pelrodor.
					mark = PelrodorMark.parseMark(currentElement);			
					
					log("Parsed pelrodor : "+mark.name+" #"+mark.id.value);

					
					seamarks.add(mark);
					break;
				}
			}
			
			// Clearing currentElement stops later tag elements from attaching to this pelrodor
			// until the next tracked element opens.
			currentElement = null;
			currentTag = null;
		} else if ("observer".equals(qName)) {
			// currentElement must still be the observer element here. If any tracked element
			// opened inside observer, its attributes would be read instead.
			observer = parseObserver(currentElement);
			log("Parsed observer : "+observer);
		} else if ("vessel".equals(qName)) {
			// Added at close time, after its waypoint and signal children have filled it.
			vessels.add(vessel);
			log("Parsed vessel : "+vessel);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#getDst()
	 */
	@Override
	public Vector3 getDst() {
		return dst;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#getSeamarks()
	 */
	@Override
	public List getSeamarks() {
		return seamarks;
	}
	
	/**
	 * (non-Javadoc)
	 * 
	 * @see bralanix.WorldModel#setScene(weather.SceneConfig)
	 */
	@Override
	public void setScene(SceneConfig scene) {
		this.currentScene = scene;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
	 */
	@Override
	public void startDocument() {
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Each tracked name replaces currentElement with a fresh element, discarding the tag
		// children gathered for the previous one. Names with no branch below, such as obstacle, or
		// the jour or nuit element not matching day, are only kept for tag children and
		// endElement.
		if ("world".equals(qName) || "pelrodor".equals(qName) || "observer".equals(qName) || "include".equals(qName) || "vessel".equals(qName) || 
				"obstacle".equals(qName) || "wind".equals(qName) || "dst".equals(qName) || "scene".equals(qName) || "question".equals(qName)
			|| "explanation".equals(qName) || "signalDeManoeuvre".equals(qName) || "signalDeDetresse".equals(qName) || "signalParVisibiliteReduite".equals(qName)
			|| "waypoint".equals(qName) || "jour".equals(qName) || "nuit".equals(qName)) {
			currentElement = new XmlElement(qName);

			currentElement.readAttributes(attributes);

			if ("world".equals(qName)) {
				// Bounds are read only when latmin is present, and then latmax, lonmin and lonmax
				// are required too.
				if (currentElement.getAttribute("latmin") != null) {
					minLat = Float.parseFloat(currentElement.getAttribute("latmin"));
					maxLat = Float.parseFloat(currentElement.getAttribute("latmax"));

					
					minLon = Float.parseFloat(currentElement.getAttribute("lonmin"));
					maxLon = Float.parseFloat(currentElement.getAttribute("lonmax"));

					
					log("Parsed map bounds : [lat="+minLat+"|"+maxLat+"][lon="+minLon+"|"+maxLon+"]");
				}
				
				log("Parsed World");
			} else if (day && "jour".equals(qName)) {
				// Only the daylight element matching day is parsed. The other one is tracked but
				// ignored.
				currentScene = parseScene(currentElement);
			} else if (!day &&"nuit".equals(qName)) {
				currentScene = parseScene(currentElement);
			} else if ("wind".equals(qName)) {
				wind = new Velocity();

				// Wind uses the lat, lon and magneticHeading attributes as its x, y and z.
				wind.setX(Float.parseFloat(currentElement.getAttribute("lat")));
				wind.setY(Float.parseFloat(currentElement.getAttribute("lon")));
				wind.setZ(Float.parseFloat(currentElement.getAttribute("magneticHeading")));
				
				log("Parsed Wind");
			} else if ("question".equals(qName)) {
				// Cleared first, so a failed resource lookup leaves null for endElement to skip.
				question = null;
				
				String questionId = currentElement.getAttribute("label");
				
				// The label is a string resource name. A result of 0 means no such resource
				// exists.
				int resourceId = AppUtils.getStringResourceId(activity,questionId, activity.getPackageName());
				
				if (resourceId>0) {
					question = new Question(resourceId);
					
					// The title is the number of objects already in the scene. A question opened
					// after two earlier objects is titled "2".
					question.setTitle(String.valueOf(scene.getObjects().size()));
					question.setFeedback(this.scene);
			
				
					// The lookup stops at the first missing index. If ".1" and ".3" exist without
					// ".2", only one answer is added.
					int nab = 1;
					// Answers are the resources "<label>.1", "<label>.2", ...; the first one is the right one
					while (true) {
						// For the label "q", this tries "q.1", then "q.2", and so on.
						String responseId = currentElement.getAttribute("label")+"."+nab;
						
						resourceId = AppUtils.getStringResourceId(activity,responseId, activity.getPackageName());
						
						if (resourceId==0) break;
						
						// Only the answer at index 1 is marked correct.
						ResourceAnswer reponse = new ResourceAnswer(nab==1,resourceId);
						
						question.addAnswer(reponse);
						nab++;
					}
					
				}
			} else if ("explanation".equals(qName)) {
				String questionId = currentElement.getAttribute("label");
				// An unknown label skips the explanation silently. A found one needs a numeric at
				// attribute and an open scene.
				int resourceId = AppUtils.getStringResourceId(activity,questionId, activity.getPackageName());
				
				if (resourceId>0) {
					String explanation = activity.getString(resourceId);
					float at = Float.parseFloat(currentElement.getAttribute("at"));
					
					Explanation markerExplanation = new Explanation(explanation,at);
					
					scene.getMarkers().add(markerExplanation);
				}
			} else if ("scene".equals(qName)) {
				// The index is the number of scenes already closed, so the first scene gets 0.
				scene = new SceneSettings(scenes.size());
				
				scene.setDistance(Float.parseFloat(currentElement.getAttribute("progress")));
				
				// The value is upper-cased before lookup, so "fixe" resolves to FIXE.
				scene.setCameraPolicy(CameraPolicyEnum.valueOf(currentElement.getAttribute("camera").toUpperCase()));
				
				String scale = currentElement.getAttribute("fov");
				
				// An absent or empty fov leaves the scene's scale unchanged.
				if (scale==null || scale.length()==0){
					} else {
					
						scene.setScale(Float.parseFloat(scale));
				}
				
				// Attribute names differ from the lists they fill: ships fills getWaves, greyeds
				// fills getSounds, tags fills getShips, paths fills getBuoys and signals fills
				// getLights. Each character is one code, so "ab" adds fromCode("a") and then
				// fromCode("b").
				String waves = currentElement.getAttribute("ships");
				
				if (waves != null) {
					for (int i=0 ;i<waves.length();i++) {
						scene.getWaves().add(TagEnum.fromCode(String.valueOf(waves.charAt(i))));
					}
				}		
				
				String sounds = currentElement.getAttribute("greyeds");
				
				if (sounds != null) {
					for (int i=0 ;i<sounds.length();i++) {
						scene.getSounds().add(TagEnum.fromCode(String.valueOf(sounds.charAt(i))));
					}
				}		
				
				String ships = currentElement.getAttribute("tags");
				
				if (ships != null) {
					for (int i=0 ;i<ships.length();i++) {
						scene.getShips().add(TagEnum.fromCode(String.valueOf(ships.charAt(i))));
					}
				}		
				
				String buoys = currentElement.getAttribute("paths");
				
				if (buoys != null) {
					for (int i=0 ;i<buoys.length();i++) {
						scene.getBuoys().add(TagEnum.fromCode(String.valueOf(buoys.charAt(i))));
					}
				}		
				
				String lights = currentElement.getAttribute("signals");
				
				if (lights != null) {
					for (int i=0 ;i<lights.length();i++) {
						scene.getLights().add(TagEnum.fromCode(String.valueOf(lights.charAt(i))));
					}
				}
				
				String ais = currentElement.getAttribute("ais");
				
				// Only "on", in any case, enables the setting; an absent attribute gives false.
				scene.setEnabled("on".equalsIgnoreCase(ais));
				
				log("Parsed scene");
			} else if ("dst".equals(qName)) {
				// Same attribute layout as wind.
				dst = new Vector3();

				dst.setX(Float.parseFloat(currentElement.getAttribute("lat")));
				dst.setY(Float.parseFloat(currentElement.getAttribute("lon")));
				dst.setZ(Float.parseFloat(currentElement.getAttribute("magneticHeading")));

				
				this.log("Parsed DST");
			} else if ("vessel".equals(qName)) {
				vessel = new Vessel();
				
				// Reset so that a previous vessel's signal does not reach this vessel's
				// signalParVisibiliteReduite children.
				reducedVisibilitySignal = null;
	
				// When onFire is absent, the Vessel keeps its own default.
				if (currentElement.getAttribute("onFire")!=null) {
					vessel.setOnFire(currentElement.getAttribute("onFire").equalsIgnoreCase("true"));
				}
				vessel.setTag(TagEnum.fromCode(currentElement.getAttribute("tag")));

				
				// Pre-increment, so vessel numbers start at 1.
				vessel.setNumber(++vesselCount);
				
				// Any value other than "true", in any case, including absence, gives port tack.
				if ("true".equalsIgnoreCase(currentElement.getAttribute("tribordAmure"))) {
					vessel.setStarboardTack(true);
				} else {
					vessel.setStarboardTack(false);
				}
				boolean lights = currentElement.getAttribute("lights")!=null?"on".equalsIgnoreCase(currentElement.getAttribute("lights")):false;

				String rule = currentElement.getAttribute("regle");
				
				if (rule!=null) {
					// The first argument is true only by day with the lights off.
					vessel.setRule(RegleEnum.trouverParCle(!lights && day, rule));
				}
				String signal = currentElement.getAttribute("signalParVisibiliteReduite");
				if (signal!=null) {
					reducedVisibilitySignal =SignalSonoreParVisibiliteReduiteEnum.valueOf(signal);
					// A reduced-visibility signal replaces any rule set from regle with the
					// signal's first rule.
					vessel.setRule(reducedVisibilitySignal.getRules()[0]);
					vessel.setSoundSignal(reducedVisibilitySignal);
				}
			
				// Checks against every vessel already closed. A match is only logged, and the
				// vessel is still added at its close.
				Iterator iter = vessels.iterator();
				
				while (iter.hasNext()) {
					Vessel v = (Vessel)iter.next();
					
					if (v.getNumber()==vessel.getNumber()) {
						log("Oups duplicate ids for vesselPath #"+v.getNumber());
					}
				}		
				
				// The waypoint count is taken before any waypoint child has been read.
				log("Parsed vessel "+vessel.getNumber()+"/"+vessel.getRule()+" ("+vessel.getWaypoints().size()+" waypoints).");		
			} else if ("waypoint".equals(qName)) {
				GeoPoint waypoint = new GeoPoint();
				
				waypoint.latitude = Float.parseFloat(currentElement.getAttribute("lat"));
				waypoint.longitude = Float.parseFloat(currentElement.getAttribute("lon"));
				
				if (currentElement.getAttribute("depth")!=null) {
					waypoint.depth = Float.parseFloat(currentElement.getAttribute("depth"));
				}
				// Appended to the most recently opened vessel, so a waypoint must follow a vessel
				// element.
				vessel.getWaypoints().add(waypoint);
				
				log("Parsed waypoint : "+waypoint);
			} else if ("signalDeManoeuvre".equals(qName)) {
				SignalRange range = new SignalRange();
				
				// at is required. every is optional and otherwise leaves the index at its default.
				range.lowerBound = Float.parseFloat(currentElement.getAttribute("at"));

				if (currentElement.getAttribute("every")!=null) {
					range.index = Integer.parseInt(currentElement.getAttribute("every"));
				}

				
				// Resolved by key with trouverParCle, while signalDeDetresse below uses the exact
				// enum name.
				range.signal = SignalDeManoeuvreEnum.trouverParCle(currentElement.getAttribute("type"));

				vessel.getEntries().add(range);
				
				log("Parsed signal de manoeuvre : "+range);
			} else if ("signalParVisibiliteReduite".equals(qName)) {	
				SignalRange range = new SignalRange();
				
				range.lowerBound = Float.parseFloat(currentElement.getAttribute("at"));

				if (currentElement.getAttribute("every")!=null) {
					range.index = Integer.parseInt(currentElement.getAttribute("every"));
				}
				
				// Uses the signal named on the enclosing vessel's signalParVisibiliteReduite
				// attribute.
				range.signal = reducedVisibilitySignal;
				vessel.getEntries().add(range);
				
				log("Parsed signal par visibilite reduite : "+range.signal);
			} else if ("signalDeDetresse".equals(qName)) {	
				SignalRange range = new SignalRange();
				range.lowerBound = Float.parseFloat(currentElement.getAttribute("at"));

				if (currentElement.getAttribute("every")!=null) {
					range.index = Integer.parseInt(currentElement.getAttribute("every"));
				}
				
				range.signal = SignalDeDetresseEnum.valueOf(currentElement.getAttribute("type"));
				
				vessel.getEntries().add(range);
				log("Parsed signal de détresse : "+range.signal);
			} else if ("include".equals(qName)) {	
				String rawxml = currentElement.getAttribute("raw");
				
				log("Loading xml raw include "+rawxml);
				
				// The raw attribute names a raw resource, which is loaded as a mark for the
				// current daylight.
				PelrodorMark mark = PelrodorMark.loadMark(activity, this.day,AppUtils.getRawResourceId(SigApplication.getInstance().getResources(), rawxml, SigApplication.getInstance().getPackageName()));
				
				mark.latitude = Float.parseFloat(currentElement.getAttribute("lat"));
				
				mark.longitude = Float.parseFloat(currentElement.getAttribute("lon"));
				
				// Post-increment from the default of 0, so the first include gets id 0 and the
				// second gets 1.
				mark.id.value = nextId++;
				mark.name = currentElement.getAttribute("name");
				
				// range and height are optional integers that override the loaded light.
				if (currentElement.getAttribute("range")!=null) {
					mark.light.range = Integer.parseInt(currentElement.getAttribute("range"));
				}
				
				if (currentElement.getAttribute("height")!=null) {
					mark.light.height = Integer.parseInt(currentElement.getAttribute("height"));
				}
				
				// Duplicates are only logged; the mark is still added.
				Iterator iter = seamarks.iterator();
				
				while (iter.hasNext()) {
					Mark v = (PelrodorMark)iter.next();

					if (mark.id.value==v.id.value) {
						log("Oups duplicate ids for pelrodor #"+v.id);
					}
				}		
				
				seamarks.add(mark);
				
				log("Parsed include : "+mark.toString());		
			}
		} else if ("tag".equals(qName)&&currentElement!=null) {

			// Read only while a tracked element is open. The tag is stored as a child of that
			// element, which endElement uses for pelrodor.
			currentTag = new XmlElement(qName);
			currentTag.readAttributes(attributes);
		
			//Substitute parameters
			
			//Override parse params from replacementParams
			if (this.replacements!=null) this.params = this.replacements;

			// Every "{key}" in each attribute value is replaced by that key's parameter. With the
			// parameter n=3, the value "x{n}" becomes "x3". Only parameters defined before this
			// tag apply.
			Iterator<?> attrib = currentTag.attributeNames().iterator();
			
			while (attrib.hasNext()) {
				String name = (String)attrib.next();

				String value = currentTag.getAttribute(name);
				
				//Substitutes
				//Try them all
				Iterator<?> keys = params.keySet().iterator();

				
				while (keys.hasNext()) {
					String key = (String)keys.next();

					String param = (String)params.get(key);
					
					value = value.replace("{"+key+"}", param);
				}
				
				// updateAttribute changes only names that already exist, and every name iterated
				// here does.
				currentTag.updateAttribute(name, value);
			}
			
			// The tag is attached to the tracked element, for example the open pelrodor.
			currentElement.getChildren().add(currentTag);
		
		} else if ("param".equals(qName)&&currentElement!=null) {
			// This local variable shadows the field, so currentTag keeps its value. The param is
			// not attached to any element; it only fills params for later tag elements.
			XmlElement currentTag = new XmlElement(qName);

			currentTag.readAttributes(attributes);
			
			String name = currentTag.getAttribute("name");

			String value = currentTag.getAttribute("value");
			
			//Populate parse params
			params.put(name, value);
		}	
	}
	
}
