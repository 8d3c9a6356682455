/*
 * Builds and animates one vessel in a 3D scene: its hull model, navigation lights, day marks,
 * labels, wake and distress effects. A caller first loads the hull with loadHullFromPath, then
 * calls addWake to put the hull in the scene and create the path animator and wake pool, then
 * addMarkers to attach lights and marks as hull children. Once the camera control and bridge view
 * are set, update is called each frame to advance progress along the path, and updateLightsFrom
 * decides which lights show from a viewpoint. Several objects read back the state this computes:
 * heading, projected screen position, the smoothed label position and the CPA result from
 * updateRelativeTo.
 */
package app.scene.vessel;

import app.animation.PathAnimator;
import app.data.QuizPrefs;
import app.lights.LightKind;
import app.particles.ParticleSystem;
import app.particles.ParticleTemplate;
import app.scene2.WorldRenderer;
import app.pelrodor.Colour;
import app.ui.AppUtils;
import app.ui.Bearing;
import app.ui.CpaCalculator;
import app.ui.GlRenderUtil;
import app.ui.SmoothedVector;
import illustration.Illustration;
import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;
import com.xf.ripam.moteur.NavireEnum;
import com.xf.ripam.moteur.input.MarqueEnum;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.renderer.helper.TagEnum;
import effects.SinusoidalWave;
import effects.TextureLoader;
import effects.TextureSpec;
import object3d.BatchRenderer;
import object3d.Color2;
import object3d.MaterialProvider;
import object3d.MatrixUtil;
import object3d.MeshFactory;
import object3d.ModelLoader;
import object3d.Object3D;
import object3d.Polyline;
import object3d.Scene;
import object3d.Vector3;
import signal.SignalRange;
import weather.Vessel;

import android.content.Context;
import android.graphics.RectF;
import android.location.Location;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dessine le navire et gère sa maquette 3D, ses feux et ses marques.
 * Permet de mémoriser l'orientation courante.
 */
public abstract class VesselRenderer {

    private static final String TAG = "a";

    /**
     * Size of the wake pool built in addWake; updateWake keeps wakeLength at or below WAKE_ITEMS -
     * 1, so shiftWake can always read index wakeLength.
     */
    private static final int WAKE_ITEMS = 60;
    private static final String BOW = "BOW";
    private static final String PROP = "PROP";
    /**
     * Name prefix given to every light sphere; createSphereLight replaces it with SPHERE_BLINKING_
     * for the lower-case y and r kinds.
     */
    private static final String SPHERE_PLAIN = "SPHERE_PLAIN_";
    /**
     * updateLightVisibility checks light names against this prefix to choose blink handling over
     * plain sector visibility.
     */
    private static final String SPHERE_BLINKING = "SPHERE_BLINKING_";

    // positional information of this vessel relative to other
    // in degrees and NM
    private float distance;
    /**
     * Set by updateRelativeTo as the degree form of relativeAngle.
     */
    private float bearing;

    // relative angle to the other vessel, in radians
    private float relativeAngle;

    /**
     * Blinking light of kind r, which addLight stores here; firstLight and secondLight hold the
     * other primary light kinds in the order they were added.
     */
    private Object3D topLight;
    private Object3D firstLight;
    private boolean reversing;
    private Object3D secondLight;
    /**
     * Start and end of a repeating sound signal, set in updateSignals; the end is the start plus
     * the signal length in milliseconds.
     */
    private long blinkStartMillis;
    public Object3D nameLabel;
    private long blinkEndMillis;
    private Object3D gangway;
    private Object3D propeller;
    public Object3D bow;
    private Object3D hull;
    private Object3D statusLabel;
    private Object3D infoLabel;
    /**
     * Pool of WAKE_ITEMS copies of one bubble mesh. Index 0 is the newest segment, placed at the
     * propeller; shiftWake rotates the pool so the oldest used entry is reused.
     */
    private Object3D[] wakeSegments;

    public float tapSize;
    protected float baseScale;
    private boolean paused;
    private Vessel navigationState;
    private Illustration bridgeView;
    private PathAnimator sprayEffect;
    protected String modelPath;
    public float normalizeScale;
    public float zoomFactor;

    // heading in radians, set from the path animator
    private float heading;

    private float headingDegrees;

    private ParticleSystem smokeEmitter;
    private WorldRenderer cameraControl;
    private Polyline routeLine;
    /**
     * Fraction of the path travelled, from 0 to 1. update adds progressStep on each unpaused frame
     * and stops moving the hull once it reaches 1.
     */
    private float progress;
    private boolean inView;

    protected SinusoidalWave positionFilter = new SinusoidalWave(6.0f, 0.2f);
    protected SinusoidalWave headingFilter = new SinusoidalWave(7.0f, 0.8f);
    protected SinusoidalWave courseFilter = new SinusoidalWave(8.0f, 3.0f);

    // longest side of the loaded model, in world units
    public float targetLength = 35;
    /**
     * Both angles are in degrees and are recomputed by updateLightsFrom; viewAngle is the angle
     * passed to the sector tests.
     */
    public float bearingOffset = 0;
    public float viewAngle = 0;

    /**
     * Light and mark anchor points relative to the hull centre, before zoomFactor scaling.
     * Subclasses set them; any left at the shared Vector3.ZERO instance gets no light, because
     * addLight compares by identity.
     */
    protected Vector3 bowPosition, secondMastPosition, portPosition, propPosition, starboardPosition,
        sternPosition, transomPosition, hullCenter;
    protected Vector3 aftPosition, forwardPosition, upperPosition, foreDeckPosition, middlePosition,
        sternLightPosition, centerPosition, gangwayPosition;

    // vertical distance between stacked lights
    protected float spacing;
    protected Vector3 reservedPositionA, reservedPositionB;
    protected float tackOffset, unitScale;

    /**
     * Maps each light and halo sphere to the sector it is seen in; updateLightsFrom and
     * setLightsOn walk this map.
     */
    private Map<Object3D, CameraView> lightsByZone;
    private Map<Object3D, CameraView> unusedLights;
    /**
     * Day marks and signal flags, all in the HORIZON sector, so updateLightVisibility shows them
     * from any angle.
     */
    private Map<Object3D, CameraView> markers;
    private List<Object3D> blinkingLights;
    public Vector3 origin;
    /**
     * Counts how many lights were placed at each scaled position string, so addLight can offset
     * the later ones.
     */
    private final Map<String, Integer> positionCounts;
    protected float bubbleRadius;
    private Vector3 cameraPosition;
    private Vector3 screenPosition;
    private SmoothedVector smoother;
    private Vector3 smoothedPosition;
    private Vector3 rawPosition;
    /**
     * Counts visible, unanchored update frames; updateWake acts only on every tenth one.
     */
    private int frameCounter;
    private int wakeLength;
    private boolean lightsOn;
    private boolean autoRotate;
    private boolean reverseOrbit;
    private boolean labelsVisible;
    private boolean wireframe;
    private boolean warningVisible;
    /**
     * One counter shared by all blinking lights. Each visible blinking light raises it once per
     * updateLightVisibility call, so the real blink rate also depends on how many blinking lights
     * there are.
     */
    private int blinkCounter;
    /**
     * With a step of 0.0005, a run from 0 to 1 takes 2000 unpaused update frames.
     */
    private final float progressStep;
    public Vector3 center;
    /**
     * getBounds refills this one RectF on each call, so callers that keep a reference see it
     * change.
     */
    private final RectF bounds;
    /**
     * These three vectors are refilled in place by update through getCenterInto, and getters hand
     * out the same instances.
     */
    private final Vector3 hullOffset;
    private Vector3 gangwayOffset;
    private Vector3 textOffset;
    private float[] distanceResult;
    private CpaCalculator trajectory;
    protected Context context;

    /**
     * All position anchors start as the same Vector3.ZERO reference, which addLight reads as "no
     * light here". The per-frame vectors are distinct zero() instances because they are written in
     * place later.
     */
    private VesselRenderer() {
        Vector3 zero = Vector3.ZERO;
        this.bowPosition = zero;
        this.secondMastPosition = zero;
        this.portPosition = zero;
        this.propPosition = zero;
        this.starboardPosition = zero;
        this.sternPosition = zero;
        this.transomPosition = zero;
        this.hullCenter = zero;
        this.aftPosition = zero;
        this.forwardPosition = zero;
        this.upperPosition = zero;
        this.foreDeckPosition = zero;
        this.middlePosition = zero;
        this.sternLightPosition = zero;
        this.centerPosition = zero;
        this.gangwayPosition = zero;
        this.spacing = 0.5f;
        this.lightsByZone = new HashMap<>();
        this.unusedLights = new HashMap<>();
        this.markers = new HashMap<>();
        this.blinkingLights = new ArrayList<>();
        this.origin = zero;
        this.positionCounts = new HashMap<>();
        this.bubbleRadius = 0.4f;
        this.cameraPosition = Vector3.zero();
        this.screenPosition = Vector3.zero();
        this.smoother = new SmoothedVector(10);
        this.smoothedPosition = Vector3.zero();
        this.rawPosition = Vector3.zero();
        this.frameCounter = 0;
        this.wakeLength = 0;
        this.lightsOn = true;
        this.autoRotate = true;
        this.reverseOrbit = false;
        this.labelsVisible = true;
        this.wireframe = false;
        this.warningVisible = false;
        this.blinkCounter = 0;
        this.progressStep = 0.0005f;
        this.center = Vector3.zero();
        this.bounds = new RectF();
        this.hullOffset = Vector3.zero();
        this.gangwayOffset = Vector3.zero();
        this.textOffset = Vector3.zero();
        this.distanceResult = new float[3];
        this.trajectory = new CpaCalculator();
    }

    /**
     * Public entry point used by subclasses; runs the private defaults constructor first and then
     * keeps the context for asset and texture loading.
     */
    public VesselRenderer(Context context) {
        this();
        this.context = context;
    }

    /**
     * Builds one light sphere of the given size and draw priority, coloured by kind and translated
     * to hull centre plus translation. The caller supplies a translation that is already scaled.
     */
    private Object3D createSphereLight(float size, int priority,
                                       LightKind color,
                                       Vector3 translation) {
        Object3D light = MeshFactory.createSphere(size);
        light.mapSphericalTextures();
        light.setName(SPHERE_PLAIN + AppUtils.nowMillis());
        // Upper and lower case of red and yellow get the same colour; only the lower-case kinds
        // are renamed as blinking below. Any kind not listed falls to the pink default.
        switch (color) {
            case r:
            case R:
                light.setColorObject(Color2.RED);
                break;
            case y:
            case Y:
                light.setColorObject(new Color2(0xff, 0xff, 0x00));
                break;
            case G:
                light.setColorObject(Color2.GREEN);
                break;
            case W:
                light.setColorObject(Color2.WHITE);
                break;
            default:
                // test bright pink
                light.setColorObject(new Color2(164, 73, 164));
                break;
        }

        light.setDoubleSided(wireframe);
        // The timestamped blinking name is the only thing that marks this light for toggling in
        // updateLightVisibility.
        if (color == LightKind.y || color == LightKind.r) {
            light.setName(SPHERE_BLINKING + AppUtils.nowMillis());
        }
        light.setPriority(priority);
        light.setPickable(1);
        light.setUniformScale(true);
        light.setFlags(1);
        light.prepareRender();
        light.build();
        light.buildSimple();
        light.setVisible(true);

        // Needs the hull loaded first; without a hull centre, the light stays at the origin of its
        // own mesh.
        if (hull.getCenter() != null) {
            light.translate(Vector3.of(translation.x + hull.getCenter().x,
                translation.y + hull.getCenter().y,
                translation.z + hull.getCenter().z));
        }
        return light;
    }

    /**
     * Whether a light of the given sector is seen from the given relative angle, in degrees.
     */
    private boolean isInSector(CameraView mode, double angle) {
        // Angles are in degrees from 0 to 360. Example at 100°: POUPE is false (between 67.5 and
        // 292.5), LATERAL_DROIT and TETE_DE_MAT are true, LATERAL_GAUCHE is false (below 174). At
        // 350° only POUPE and HORIZON are true.
        if (mode == CameraView.HORIZON) return true;
        if (mode == CameraView.POUPE) {
            return (angle <= 67.5 || angle >= 292.5);
        }
        if (mode == CameraView.LATERAL_GAUCHE) {
            return angle >= 174 && angle <= 292.5;
        }
        if (mode == CameraView.LATERAL_DROIT) {
            return angle >= 67.5 && angle <= 186;
        }
        if (mode == CameraView.TETE_DE_MAT) {
            return angle >= 67.5 && angle <= 292.5;
        }
        return false;
    }

    /**
     * Moves the last used wake segment to the front.
     */
    private void shiftWake() {
        // Rotates entries 0..wakeLength one place toward the end. With wakeLength 3: slot 3 is
        // saved, slots 2, 1 and 0 move to 3, 2 and 1, and the saved segment goes to slot 0 for
        // reuse.
        Object3D tmp = wakeSegments[wakeLength];
        for (int n = wakeLength - 1; n >= 0; n--) {
            wakeSegments[n + 1] = wakeSegments[n];
        }
        wakeSegments[0] = tmp;
    }

    private void addBow(Scene scene) {
        // Hidden reference sphere at bowPosition, scaled by zoomFactor. In debug builds it gets a
        // draw priority of 220.
        bow = MeshFactory.createSphere(0.5f);
        bow.setName(BOW + AppUtils.nowMillis());
        bow.setColorObject(Color2.GREY);
        bow.setPriority(SigApplication.DEBUG ? 220 : 0);
        bow.setPickable(0);
        bow.setUniformScale(true);
        bow.setFlags(0);
        bow.prepareRender();
        bow.build();
        bow.buildSimple();
        bow.setVisible(false);
        // Works on a copy because scale() changes its argument, and bowPosition may be the shared
        // zero vector.
        if (hull.getCenter() != null) {
            Vector3 bowPosition = Vector3.copyOf(this.bowPosition);
            scale(bowPosition, zoomFactor);
            bow.translate(bowPosition.x + hull.getCenter().x,
                hull.getCenter().y + bowPosition.y,
                bowPosition.z + hull.getCenter().z);
        }
        hull.addChild(bow);
        scene.addObject(bow);
    }

    /**
     * Adds a light and its halo in the given sector.
     */
    private void addLight(CameraView zone, LightKind color, Vector3 position, Scene scene) {
        // Identity test against the shared zero vector: anchors a subclass never set are skipped.
        // A new vector that is equal to zero would still produce a light.
        if (position == Vector3.ZERO) {
            return;
        }
        Vector3 posVector = Vector3.copyOf(position);
        scale(posVector, zoomFactor);
        // avoid light superposition
        String key = posVector.toString();
        Integer occurrences = positionCounts.get(key);
        if (occurrences == null) {
            positionCounts.put(key, 1);
        } else {
            posVector.x -= occurrences * 1f;
            // up
            posVector.y += occurrences * 3f;
            positionCounts.put(key, occurrences + 1);
        }

        // Core sphere (size 0.8, priority 250) plus a larger halo (size 1, priority 150) at the
        // same point. Both go into lightsByZone, so both obey the sector test.
        Object3D masterLight = createSphereLight(0.8f, 250, color, posVector);
        hull.addChild(masterLight);
        lightsByZone.put(masterLight, zone);
        scene.addObject(masterLight);

        // halo
        Object3D glow = createSphereLight(1f, 150, color, posVector);
        hull.addChild(glow);
        lightsByZone.put(glow, zone);
        scene.addObject(glow);

        // Only the core sphere of a primary kind joins the blink bookkeeping. If more than two
        // non-r primaries are added, secondLight ends up holding the last one.
        if (color.isPrimary()) {
            blinkingLights.add(masterLight);
            switch (color) {
                case r:
                    topLight = masterLight;
                    break;
                default:
                    if (firstLight == null) {
                        firstLight = masterLight;
                    } else {
                        secondLight = masterLight;
                    }
                    break;
            }
        }
    }

    private void addStatusLabel(Scene scene) {
        // The first matching rule in this chain picks the texture; if none matches, no status
        // label is created and statusLabel stays null.
        if (!getNavigationState().getRule().hasBridgeMarks()) {
            return;
        }
        String textureName;
        if (getNavigationState().getRule().isAnchored()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_MOUILLAGE);
        } else if (getNavigationState().getRule().isFishing()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_PECHEUR);
        } else if (getNavigationState().getRule().isDraughtLimited()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_HANDICAPE_PAR_SON_TIRANT_D_EAU);
        } else if (getNavigationState().getRule().isManoeuvreRestricted()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_CAPACITE_MANOEUVRE_RESTREINTE);
        } else if (getNavigationState().getRule().isNotInCommand()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_NON_MAITRE_DE_SA_MANOEUVRE);
        } else if (getNavigationState().getRule().isSailingPowered()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_VOILIER_MOTEUR);
        } else if (getNavigationState().getRule().isMineClearing()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_DEMINEUR);
        } else if (getNavigationState().getRule().isDiving()) {
            textureName = TextureLoader.preloadTexture(context, TextureLoader.MARQUE_PLONGEUR);
        } else {
            return;
        }
        // The cylinder sits 19 units below the hull centre on y and starts hidden; setLightsOn can
        // later show it.
        statusLabel = MeshFactory.createCylinder(10, 1.75f);
        statusLabel.setUniformScale(true);
        statusLabel.setTexture(textureName);
        statusLabel.setPriority(255);
        statusLabel.setPickable(0);
        statusLabel.prepareRender();
        statusLabel.build();
        statusLabel.buildSimple();
        statusLabel.setVisible(false);
        Vector3 translation = Vector3.zero();
        translation.y -= 19;
        statusLabel.translate(Vector3.of(translation.x + hull.getCenter().x,
            translation.y + hull.getCenter().y,
            translation.z + hull.getCenter().z));
        hull.addChild(statusLabel);
        scene.addObject(statusLabel);
    }

    private void addMarker(MarqueEnum type, Vector3 translation, Scene scene) {
        Object3D prop;
        boolean alpha = false;
        translation = Vector3.copyOf(translation);
        scale(translation, zoomFactor);
        // Day mark shape by type: sphere for BOULE, a flat textured cylinder for PAVILLON_ALPHA, a
        // cone for either cone type, and a 16-sided prism for any other type.
        switch (type) {
            case BOULE:
                prop = MeshFactory.createSphere(1f / 2);
                prop.mapSphericalTextures();
                break;
            case PAVILLON_ALPHA:
                prop = MeshFactory.createCylinder(10, 0.5f / 2);
                prop.setUniformScale(true);
                alpha = true;
                break;
            case CONE_POINTE_HAUT:
                prop = MeshFactory.createCone(1f / 2);
                break;
            // Turning the cone by π about X makes it point down.
            case CONE_POINTE_BAS:
                prop = MeshFactory.createCone(1f / 2);
                // point down
                prop.rotateX((float) Math.PI);
                break;
            default:
                prop = MeshFactory.createPrism(16, 1f / 4, 1.5f);
                break;
        }
        // scaled() never returns less than 0.0001, so a zoomFactor of 0 still gives a tiny, valid
        // scale.
        prop.setScale(scaled(prop.getScale(), zoomFactor));
        if (alpha) {
            // The alpha flag gets its own texture; the other marks are drawn black.
            prop.setTexture(TextureLoader.preloadTexture(context, TextureLoader.FLAG_ALPHA));
        } else {
            prop.setColorObject(Color2.BLACK);
            prop.setTexture(TextureLoader.preloadTexture(context, TextureLoader.BLACK));
        }
        prop.setPriority(255);
        prop.setPickable(1);

        prop.prepareRender();
        prop.build();
        prop.buildSimple();

        if (hull.getCenter() != null) {
            prop.translate(Vector3.of(translation.x + hull.getCenter().x,
                translation.y + hull.getCenter().y,
                translation.z + hull.getCenter().z));
        }
        // Marks are stored with HORIZON, so the sector test always passes for them.
        markers.put(prop, CameraView.HORIZON);
        hull.addChild(prop);
        scene.addObject(prop);
    }

    private void addInfoLabel(Scene scene) {
        // Creates the label only once per vessel; setWarningVisible later shows or hides it.
        if (infoLabel != null) {
            return;
        }
        infoLabel = MeshFactory.createCylinder(10, 1.75f);
        infoLabel.setUniformScale(true);
        infoLabel.setTexture(TextureLoader.preloadTexture(context, TextureLoader.MARQUE_QUESTION));
        infoLabel.setPriority(255);
        infoLabel.setPickable(0);
        infoLabel.prepareRender();
        infoLabel.build();
        infoLabel.buildSimple();
        infoLabel.setVisible(false);
        Vector3 translation = Vector3.zero();
        translation.y -= 19;
        infoLabel.translate(Vector3.of(translation.x + hull.getCenter().x,
            translation.y + hull.getCenter().y,
            translation.z + hull.getCenter().z));
        hull.addChild(infoLabel);
        scene.addObject(infoLabel);
    }

    private void addSignalLights(Vector3 position, Scene scene) {
        Vector3 translation = Vector3.copyOf(position);
        scale(translation, zoomFactor);
        Object3D light, more;
        // Two stacked pickable cylinders. The flag texture sits 6 units below the given position,
        // and the second texture sits at the position itself.
        light = MeshFactory.createCylinder(10, 1f / 2);
        light.setUniformScale(true);
        light.setTexture(TextureLoader.preloadTexture(context, TextureLoader.FLAG_NOVEMBER));
        light.setPriority(255);
        light.setPickable(1);
        light.prepareRender();
        light.build();
        light.buildSimple();
        if (hull.getCenter() != null) {
            light.translate(Vector3.of(translation.x + hull.getCenter().x,
                translation.y + hull.getCenter().y - 6,
                translation.z + hull.getCenter().z));
        }
        more = MeshFactory.createCylinder(10, 1f / 2);
        more.setUniformScale(true);
        more.setTexture(TextureLoader.preloadTexture(context, TextureLoader.MORE_VERT));
        more.setPriority(255);
        more.setPickable(1);
        more.prepareRender();
        more.build();
        more.buildSimple();
        if (hull.getCenter() != null) {
            more.translate(Vector3.of(translation.x + hull.getCenter().x,
                translation.y + hull.getCenter().y,
                translation.z + hull.getCenter().z));
        }
        // Both go into markers, so setLightsOn and updateLightsFrom handle them together with the
        // day marks.
        markers.put(light, CameraView.HORIZON);
        markers.put(more, CameraView.HORIZON);
        hull.addChild(light);
        hull.addChild(more);
        scene.addObject(light);
        scene.addObject(more);
    }

    private void addGangway(Scene scene) {
        // Hidden sphere at gangwayPosition. update reads its centre into gangwayOffset, which
        // updateRelativeTo and the particle emitters use.
        gangway = MeshFactory.createSphere(1);
        gangway.setName("PASSERELLE" + AppUtils.nowMillis());
        gangway.setPriority(255);
        gangway.setPickable(0);
        gangway.setUniformScale(true);
        gangway.setColorObject(Color2.WHITE);
        gangway.setFlags(0);
        gangway.prepareRender();
        gangway.build();
        gangway.buildSimple();
        gangway.setVisible(false);
        if (hull.getCenter() != null) {
            Vector3 vector = Vector3.copyOf(gangwayPosition);
            scale(vector, zoomFactor);
            gangway.translate(Vector3.of(vector.x + hull.getCenter().x,
                vector.y + hull.getCenter().y,
                vector.z + hull.getCenter().z));
        }

        hull.addChild(gangway);
        scene.addObject(gangway);
    }

    private void addProp(Scene scene) {
        // Hidden sphere at propPosition. updateWake places each new wake segment at its
        // translation.
        propeller = MeshFactory.createSphere(0.5f);
        propeller.setName(PROP + AppUtils.nowMillis());
        propeller.setColorObject(Color2.GREY);
        propeller.setPriority(SigApplication.DEBUG ? 220 : 0);
        propeller.setPickable(0);
        propeller.setUniformScale(true);
        propeller.setFlags(0);
        propeller.prepareRender();
        propeller.build();
        propeller.buildSimple();
        propeller.setVisible(false);

        if (hull.getCenter() != null) {
            Vector3 vector = Vector3.copyOf(propPosition);
            scale(vector, zoomFactor);
            propeller.translate(vector.x + hull.getCenter().x,
                hull.getCenter().y + vector.y,
                vector.z + hull.getCenter().z);
        }

        hull.addChild(propeller);
        scene.addObject(propeller);
    }

    private void updateWake() {
        // Anchored vessels and hidden hulls leave no wake.
        if (!getNavigationState().getRule().isAnchored() && hull.isVisible()) {
            frameCounter++;
            // Acts on one frame in ten, so each segment covers ten frames of travel.
            if (frameCounter % 10 != 0) {
                return;
            }
            // Grows until 59 used entries, one below WAKE_ITEMS, which keeps the wakeLength index
            // inside the pool in shiftWake.
            if (wakeLength < WAKE_ITEMS - 1) {
                wakeLength++;
            }
            shiftWake();
            Object3D wake = wakeSegments[0];
            wake.resetTranslation();
            wake.resetScale();
            // The recycled segment is reset and then laid flat, turned to the current heading and
            // moved to the propeller.
            wake.rotateX((float) Math.PI / 2);
            wake.rotateY(getHeading());
            wake.translate(propeller.getTranslation());
            // Older segments get a lower priority, 4 per step: index 0 gets 255 and index 58 gets
            // 23.
            for (int n = wakeLength - 1; n >= 0; n--) {
                wakeSegments[n].setPriority(255 - n * 4);
                wakeSegments[n].setVisible(n < wakeLength);
            }
        }
    }

    private void updateSignals(float progress) {
        for (SignalRange range : navigationState.getEntries()) {
            // Fires each inactive entry once progress passes its lower bound. The upper bound is
            // set to progress plus frame delta times the signal volume at the current play rate.
            if (!range.isActive() && range.getLowerBound() < progress) {
                range.setActive(true);
                // fix how long the signal lives for
                range.setUpperBound(cameraControl.getFrameDelta() * range.signal.getVolumeAt(QuizPrefs.soundPlayRate) + progress);
                cameraControl.onSignal(range.signal);
                // A repeating signal also sets a blink window. A volume of 2.5 at the play rate
                // gives blinkEnd 2500 ms after blinkStart.
                if (range.signal.isRepeating()) {
                    blinkStartMillis = AppUtils.nowMillis();
                    blinkEndMillis = blinkStartMillis + (long) (range.signal.getVolumeAt(QuizPrefs.soundPlayRate) * 1000L);
                }
            }
        }
    }

    private void addNameLabel(Scene scene) {
        // Without a tag, no name label is made and nameLabel stays null, but update reads it on
        // every frame.
        if (navigationState.getTag() == null) {
            return;
        }
        nameLabel = MeshFactory.createCylinder(10, 0.8f);
        nameLabel.setUniformScale(true);
        nameLabel.setTexture(TextureLoader.preloadTexture(context, new TextureSpec(navigationState.getTag().getTextureTag(), navigationState.getTag().getImageRes())));
        nameLabel.setPriority(200);
        nameLabel.setDoubleSided(true);
        // In night mode the label is tinted white with setColorRgb.
        if (!QuizPrefs.dayEnabled) {
            nameLabel.setColorRgb(255, 255, 255);
        }
        nameLabel.setPickable(1);
        nameLabel.prepareRender();
        nameLabel.build();
        nameLabel.buildSimple();
        nameLabel.setVisible(true);
        Vector3 translation = Vector3.zero();
        translation.y -= 13;
        // Placed 13 units below the hull centre on y, above the status and info labels at 19.
        nameLabel.translate(Vector3.of(translation.x + hull.getCenter().x,
            translation.y + hull.getCenter().y,
            translation.z + hull.getCenter().z));
        hull.addChild(nameLabel);
        scene.addObject(nameLabel);
    }

    private void updateLightVisibility(double angle, Map<Object3D, CameraView> lights) {
        // With lights switched off, nothing changes here, so setLightsOn's hiding is not undone.
        if (!lightsOn) {
            return;
        }
        for (Object3D light : lights.keySet()) {
            boolean visible = isInSector(lights.get(light), angle);

            // The blink threshold is 5 counts, or 40 when this light is firstLight or secondLight
            // and both exist.
            int cycleLength = 5;
            if ((firstLight == light || secondLight == light) && secondLight != null) {
                cycleLength = 40;
            }
            // Blinking lights are never set straight from their own test. Passing the threshold
            // flips all three primary lights together, and any failed test hides all three.
            if (light.getName().startsWith("SPHERE_BLINKING")) {
                if (visible) {
                    blinkCounter++;

                    if (blinkCounter > cycleLength) {
                        if (firstLight != null) {
                            firstLight.setVisible(!firstLight.isVisible());
                        }
                        if (secondLight != null) {
                            secondLight.setVisible(!secondLight.isVisible());
                        }
                        if (topLight != null) {
                            topLight.setVisible(!topLight.isVisible());
                        }
                        blinkCounter = 0;
                    }
                } else {
                    if (firstLight != null) {
                        firstLight.setVisible(false);
                    }
                    if (secondLight != null) {
                        secondLight.setVisible(false);
                    }
                    if (topLight != null) {
                        topLight.setVisible(false);
                    }
                }
            } else {
                light.setVisible(visible);
            }
            // From a bridge camera, every light on the vessel whose tag matches that bridge is
            // hidden, so the viewer does not see their own ship's lights.
            switch (this.bridgeView.getCameraPolicy()) {
                case FROM_BRIDGE_SHIP_A:
                case FROM_BRIDGE_SHIP_A_AHEAD:
                    if (navigationState.getTag() == TagEnum.A) {
                        light.setVisible(false);
                    }
                    break;
                case FROM_BRIDGE_SHIP_B:
                case FROM_BRIDGE_SHIP_B_AHEAD:
                    if (navigationState.getTag() == TagEnum.B) {
                        light.setVisible(false);
                    }
                    break;
                case FROM_BRIDGE_SHIP_C:
                case FROM_BRIDGE_SHIP_C_AHEAD:
                    if (navigationState.getTag() == TagEnum.C) {
                        light.setVisible(false);
                    }
                    break;
                case FROM_BRIDGE_SHIP_D:
                case FROM_BRIDGE_SHIP_D_AHEAD:
                    if (navigationState.getTag() == TagEnum.D) {
                        light.setVisible(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the model subclass from the vessel type. For the sailing type, tribord selects the
     * starboard-tack model.
     */
    public static VesselRenderer createVessel(NavireEnum vesselType, boolean tribord, Context activity) {
        VesselRenderer vessel;
        switch (vesselType) {
            case VOILIER:
                vessel = tribord ?
                        new SailboatStarboardTackModel(activity) : new SailboatPortTackModel(activity);
                break;
            case NAVIRE_MOINS_7M:
                vessel = new ShipModel7m(activity);
                break;
            case NAVIRE_MOINS_12M:
            case NAVIRE_MOINS_20M:
                vessel = new SmallShipModel(activity);
                break;
            case CHALUTIER_MOINS_50M:
            case CHALUTIER_PLUS_50M:
                vessel = new TrawlerModel(activity);
                break;
            case PECHEUR:
                vessel = new FishingBoatModel(activity);
                break;
            case BARGE:
                vessel = new BargeModel(activity);
                break;
            case AEROGLISSEUR:
                vessel = new HovercraftModel(activity);
                break;
            case BATEAU_PILOTE:
                vessel = new PilotBoatModel(activity);
                break;
            case REMORQUEUR:
                vessel = new TugModel(activity);
                break;
            // Returns at once; this is the same result the break path would give.
            case AVION:
                return new AirplaneModel(activity);
            case SOUS_MARIN:
                vessel = new SubmarineModel(activity);
                break;
            case POUSSEUR:
                vessel = new PusherModel(activity);
                break;
            default:
                // Any other type is random: Math.random() > 0.25 gives the 50 m ship about 75% of
                // the time and the trawler otherwise.
                vessel = Math.random() > 0.25 ? new ShipModel50m(activity) : new TrawlerModel(activity);
                break;
        }
        return vessel;
    }

    private Object3D loadHull(String polyhedron) throws IOException {
        // The hull is loaded once per renderer; later calls return the same object and skip the
        // centring below.
        Object3D result = hull;
        if (result != null) {
            return result;
        }
        // On a cache hit, the cached master is copied and onHullLoaded is not called.
        Object3D availableObject3D = (Object3D) SigApplication.objectCache.get(polyhedron);
        boolean newObject;
        if (availableObject3D != null) {
            hull = availableObject3D.copyObject();
            newObject = false;
        } else {
            // Cache miss: loads from assets, which also stores the master in the cache, then works
            // on a copy so the master stays unchanged.
            availableObject3D = (Object3D) SigApplication.objectCache.remove(polyhedron);
            if (availableObject3D == null) {
                availableObject3D = loadModelFromAssets(context, polyhedron);
            }
            hull = availableObject3D.copyObject();
            newObject = true;
        }

        // The array is read as min/max pairs for x, y and z. The centre of each axis is min + (max
        // - min) / 2; for x from -10 to 30 this gives 10.
        float[] bbox = GlRenderUtil.getMatrix(hull);

        Vector3 bboxCenter = Vector3.of((bbox[1] - bbox[0]) / 2 + bbox[0],
                (bbox[3] - bbox[2]) / 2 + bbox[2],
                (bbox[5] - bbox[4]) / 2 + bbox[4]);
        hull.setPositionVector(bboxCenter);
        hull.setCenter(hull.getPosition());
        // Subclass hook, called only for a freshly loaded model, before the hull is moved.
        if (newObject) {
            onHullLoaded(hull);
        }
        // Moves the hull so its box centre sits at the world origin, raised to origin.y on the
        // vertical axis.
        hull.translate(Vector3.of(hull.getCenter().x * -1f,
                hull.getCenter().y * -1f + origin.y,
                hull.getCenter().z * -1f));
        hull.setFlags(1);
        return hull;
    }

    public Vessel getNavigationState() {
        return navigationState;
    }

    public float getHeadingDegrees() {
        return headingDegrees;
    }

    public float getHeading() {
        return heading;
    }

    public boolean isReverseOrbit() {
        return reverseOrbit;
    }

    public boolean isInView() {
        return inView;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public boolean isLabelsVisible() {
        return labelsVisible;
    }

    /**
     * Loads an OBJ (with optional MTL) or 3DS/MAX asset. It merges all parts into one object,
     * scales it so its longest side equals targetLength, caches it under the resource name, and
     * returns it.
     */
    public Object3D loadModelFromAssets(Context context, String resource) throws IOException {
        long started = AppUtils.nowMillis();
        InputStream stream = context.getAssets().open(resource);
        Object3D results[];

        try {
        // Any name not ending in .3ds or .max is read as OBJ. Its material file name is the part
        // before the first dot plus .mtl, so boat.obj looks for boat.mtl.
        if (!resource.endsWith(".3ds") && !resource.endsWith(".max")) {
            String mtl = resource.substring(0, resource.indexOf(".")) + ".mtl";
            InputStream mtlStream;
            try {
                mtlStream = context.getAssets().open(mtl);
            } catch (IOException e) {
                if (SigApplication.DEBUG) Log.e(TAG, "Could not load material file : " + e.getMessage());
                mtlStream = null;
            }
            // A missing material file is only logged in debug builds; the model then loads with a
            // null material stream.
            try {
                results = ModelLoader.loadObj(stream, mtlStream, 1);
            } finally {
                if (mtlStream != null) {
                    mtlStream.close();
                }
            }
        } else {
            results = ModelLoader.load3ds(stream, 1);
        }
        } finally {
            stream.close();
        }
        Object3D result = new Object3D(0);
        for (int c = 0; c < results.length; c++) {
            Object3D o = results[c];
            // Each part is centred at zero and turned -π/2 about X, and the turn is baked in
            // before merging.
            o.setCenter(Vector3.ZERO);
            o.rotateX(-(float) Math.PI / 2);
            o.applyTransform();
            o.setLocalMatrix(new MaterialProvider());

            result = Object3D.mergeObjects(result, o);

            try {
                // If the merged object fails to build, loading restarts with the 50 m ship model
                // path and returns that instead.
                result.build();
            } catch (RuntimeException e) {
                // fall back to the default ship model
                Object3D showShipModel = loadModelFromAssets(context, new ShipModel50m(this.context).modelPath);
                if (showShipModel == null) {
                    throw e;
                }
                return showShipModel;
            }
        }

        result.setName(resource);
        result.setPickable(0);
        float[] bbox = GlRenderUtil.getMatrix(result);

        result.build();
        // dynamic unit normalization
        normalizeScale = 1f / (Math.max(Math.max(bbox[1] - bbox[0], bbox[3] - bbox[2]), bbox[5] - bbox[4]) / targetLength);

        GlRenderUtil.rotate(result, normalizeScale);

        // Cached under the resource name; loadHull copies it instead of loading again.
        SigApplication.objectCache.put(resource, result);
        if (SigApplication.DEBUG) Log.i(TAG, "Loaded 3d " + resource + " in " + (AppUtils.nowMillis() - started) + "ms");
        return result;
    }

    public void update(Scene scene, BatchRenderer renderer, int vpWidth, int vpHeight) {
        // The name label shows only when tags are enabled and this vessel is not the one
        // cameraControl reports as selected. It runs before the pause check, so it updates even
        // while paused.
        nameLabel.setVisible(QuizPrefs.tagEnabled && !cameraControl.isSelected(this));
        //project vessel origin
        MatrixUtil.project(scene.getCamera(), renderer, cameraPosition, screenPosition);
        // The vessel counts as in view if its projected point is inside the viewport, with a
        // 10-pixel margin on the left and top.
        inView = screenPosition != null
            && screenPosition.x >= -10
            && screenPosition.x <= vpWidth
            && screenPosition.y >= -10
            && screenPosition.y <= vpHeight;

        // Paused vessels keep their visibility checks but do not move.
        if (paused) {
            return;
        }

        progress += progressStep;

        // At the end of the path the hull stays at its last pose, and no wake or signals are
        // updated.
        if (progress >= 1) {
            return;
        }

        sprayEffect.setProgress(progress);
        // In SKY camera mode the animator's stone progress is fixed at 1. Otherwise it follows
        // progress when auto-rotating (or stays at 1 with reverseOrbit), and is 0 without
        // auto-rotate.
        if (cameraControl.getCameraPolicy() == CameraPolicyEnum.SKY) {
            sprayEffect.setStoneProgress(1.0);
        } else {
            sprayEffect.setStoneProgress(autoRotate ? (reverseOrbit ? 1f : progress) : 0.0);
        }

        heading = sprayEffect.getAngle();

        // heading stays in radians; headingDegrees is its normalized form, used by
        // updateLightsFrom.
        headingDegrees = AppUtils.normalizeAngle((float) Math.toDegrees(heading));

        // set location
        cameraPosition.set(sprayEffect.getPosition());
        // Keeps the vessel on the water plane, whatever height the animator gives.
        cameraPosition.y = origin.y;

        // Moves by the difference from the current translation, so the hull ends up exactly at
        // cameraPosition.
        hull.translate(cameraPosition.subtract(hull.getTranslation()));
        hull.resetScale();

        // Adds π to the heading unless the vessel is going astern (set in addWake), which turns
        // the model the other way.
        hull.rotateY(heading + (float) (!reversing ? Math.PI : 0.0));

        updateWake();
        updateSignals(progress);

        // Refreshes the shared offset vectors in place, so holders of getHullOffset and
        // getGangwayOffset see the new values.
        hull.getCenterInto(hullOffset);
        gangway.getCenterInto(gangwayOffset);
        nameLabel.getCenterInto(textOffset);
        // Update label position
        MatrixUtil.project(scene.getCamera(), renderer, textOffset, rawPosition);
        smoother.add(rawPosition);
        smoother.average(smoothedPosition);
    }

    public Vector3 getGangwayOffset() {
        return gangwayOffset;
    }

    public Vector3 getScreenPosition() {
        return screenPosition;
    }

    public float getSpeedKnots() {
        // Converts m/s to knots: 5.1444445 × 1.9438446 ≈ 10 knots.
        return getKnotInMps() * 1.9438446f;
    }

    /**
     * 10 knots expressed in m/s.
     */
    public float getKnotInMps() {
        return 5.1444445f;
    }

    public void resetWake() {
        // Hides every pooled segment and restarts the used count, so updateWake grows the wake
        // again from the propeller.
        wakeLength = 0;
        for (int n = 0; n < WAKE_ITEMS; n++) {
            wakeSegments[n].setVisible(false);
        }
    }

    /**
     * Needs loadHullFromPath first, since each helper adds children to the hull. Props and labels
     * come first, then lights chosen by the rule flags, then day marks only in day mode.
     */
    public void addMarkers(Scene scene) {

        addProp(scene);
        addBow(scene);
        addGangway(scene);
        addStatusLabel(scene);
        addInfoLabel(scene);
        addNameLabel(scene);

        // Only the first matching distress entry adds the signal flags; break stops duplicates.
        for (SignalRange entry : getNavigationState().getEntries()) {
            if (entry.signal == SignalDeDetresseEnum.CIS_NC) {
                addSignalLights(hullCenter, scene);
                break;
            }
        }
        // Masthead, side and stern lights use their own sector types, so updateLightVisibility
        // shows them only in their arcs. The other groups below are HORIZON and are seen all
        // round.
        if (getNavigationState().getRule().hasForeMastSigns()) {
            addLight(

                    CameraView.TETE_DE_MAT,
                    LightKind.W,
                    bowPosition, scene);
        }
        if (getNavigationState().getRule().hasAftMastSigns()) {
            addLight(

                    CameraView.TETE_DE_MAT,
                    LightKind.W,
                    secondMastPosition, scene);
        }
        // Red uses sternPosition in the LATERAL_GAUCHE sector, and green uses transomPosition in
        // the LATERAL_DROIT sector.
        if (getNavigationState().getRule().hasSideSigns()) {
            addLight(

                    CameraView.LATERAL_GAUCHE,
                    LightKind.R,
                    sternPosition, scene);
            addLight(

                    CameraView.LATERAL_DROIT,
                    LightKind.G,
                    transomPosition, scene);
        }
        if (getNavigationState().getRule().hasSternSign()) {
            addLight(

                    CameraView.POUPE,
                    LightKind.W,
                    portPosition, scene);
        }
        if (getNavigationState().getRule().hasHorizonSignalA()) {
            addLight(

                    CameraView.HORIZON,
                    LightKind.y,
                    hullCenter, scene);
        }
        if (getNavigationState().getRule().hasHorizonSignalB()) {
            addLight(

                    CameraView.HORIZON,
                    LightKind.r,
                    hullCenter, scene);
        }
        // A fishing vessel that also has hasSideLightsB gets this white light moved up and across
        // by spacing. This keeps it from landing on the hullCenter spot that the later red light
        // uses.
        if (getNavigationState().getRule().hasMainSign()) {
            if (getNavigationState().getRule().getVesselType
                    () == NavireEnum.PECHEUR && getNavigationState().getRule().hasSideLightsB()) {
                Vector3 vector = Vector3.copyOf(hullCenter);
                vector.y += spacing;
                vector.x += spacing;
                addLight(

                        CameraView.HORIZON,
                        LightKind.W,
                        vector, scene);
            } else {
                addLight(

                        CameraView.HORIZON,
                        LightKind.W,
                        hullCenter, scene);
            }
        }
        if (getNavigationState().getRule().hasSternSignalB()) {
            addLight(

                    CameraView.POUPE,
                    LightKind.Y,
                    starboardPosition, scene);
        }

        if (getNavigationState().getRule().hasAftSign()) {
            addLight(

                    CameraView.HORIZON,
                    LightKind.W,
                    aftPosition, scene);
        }
        if (getNavigationState().getRule().hasAftSignalB()) {
            addLight(

                    CameraView.HORIZON,
                    LightKind.W,
                    forwardPosition, scene);
        }
        // Green and red straddle aftPosition. With zoomFactor 1, green sits at x - 0.5 and red at
        // x + 0.5, before addLight applies its own zoomFactor scaling.
        if (getNavigationState().getRule().hasSideRearSigns()) {
            Vector3 lightSternPosition = Vector3.copyOf(aftPosition);
            lightSternPosition.x -= scaled(0.5f, zoomFactor);
            addLight(

                    CameraView.LATERAL_DROIT,
                    LightKind.G,
                    lightSternPosition, scene);
            lightSternPosition.x += scaled(1f, zoomFactor);
            addLight(

                    CameraView.LATERAL_GAUCHE,
                    LightKind.R,
                    lightSternPosition, scene);
        }
        if (getNavigationState().getRule().hasSternSides()) {
            addLight(

                    CameraView.POUPE,
                    LightKind.W,
                    hullCenter, scene);
            Vector3 lightSternPosition = Vector3.copyOf(hullCenter);
            lightSternPosition.x -= scaled(0.5f, zoomFactor);
            addLight(

                    CameraView.LATERAL_DROIT,
                    LightKind.G,
                    lightSternPosition, scene);
            lightSternPosition.x += scaled(1f, zoomFactor);
            addLight(

                    CameraView.LATERAL_GAUCHE
                    , LightKind.R,
                    lightSternPosition, scene);
        }
        // Two white lights stacked by spacing. Trawlers put them at middlePosition in the HORIZON
        // sector; other vessels use hullCenter with the masthead arc.
        if (getNavigationState().getRule().hasMastLights()) {
            CameraView lightPosition = CameraView.TETE_DE_MAT;
            Vector3 lightVector;
            if (getNavigationState().getRule().getVesselType
                    () != NavireEnum.CHALUTIER_PLUS_50M
                    && getNavigationState().getRule().getVesselType() != NavireEnum.CHALUTIER_MOINS_50M) {
                lightVector = Vector3.copyOf(hullCenter);
            } else {
                lightPosition = CameraView.HORIZON;
                lightVector = Vector3.copyOf(middlePosition);
            }
            addLight(

                    lightPosition,
                    LightKind.W,
                    lightVector, scene);
            Vector3 overheadPosition = Vector3.copyOf(lightVector);
            overheadPosition.y += spacing;
            addLight(

                    lightPosition,
                    LightKind.W
                    , overheadPosition, scene);
        }
        // Three masthead-arc whites stacked by spacing, at hullCenter, +0.5 and +1.0 with the
        // default spacing.
        if (getNavigationState().getRule().hasMastTriple()) {
            CameraView lightPosition = CameraView.TETE_DE_MAT;
            addLight(

                    lightPosition,
                    LightKind.W
                    , hullCenter, scene);
            Vector3 overheadPosition = Vector3.copyOf(hullCenter);
            overheadPosition.y += spacing;
            addLight(

                    lightPosition,
                    LightKind.W
                    , overheadPosition, scene);
            overheadPosition.y += spacing;
            addLight(

                    lightPosition,
                    LightKind.W
                    , overheadPosition, scene);
        }
        if (getNavigationState().getRule().hasSideLights()) {
            CameraView vector = CameraView.HORIZON;
            addLight(

                    vector,
                    LightKind.R,
                    hullCenter, scene);
            Vector3 portVector = Vector3.copyOf(hullCenter);
            addLight(

                    vector,
                    LightKind.G,
                    portVector, scene);
        }
        if (getNavigationState().getRule().hasSideLightsRev()) {
            CameraView scVector = CameraView.HORIZON;
            addLight(

                    scVector,
                    LightKind.G,
                    hullCenter, scene);
            Vector3 cabinVector = Vector3.copyOf(hullCenter);
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.W,
                    cabinVector, scene);
        }
        if (getNavigationState().getRule().hasSideLightsB()) {
            CameraView scVector = CameraView.HORIZON;
            addLight(

                    scVector,
                    LightKind.R,
                    hullCenter, scene);
            Vector3 cabinVector = Vector3.copyOf(hullCenter);
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.W,
                    cabinVector, scene);
        }

        if (getNavigationState().getRule().hasBackLights()) {
            Vector3 midPosition;
            if (getNavigationState().getRule().getVesselType() != NavireEnum.CHALUTIER_PLUS_50M && getNavigationState().getRule().getVesselType() != NavireEnum.CHALUTIER_MOINS_50M) {
                midPosition = hullCenter;
            } else {
                midPosition = middlePosition;
            }
            CameraView scVector = CameraView.HORIZON;
            addLight(

                    scVector,
                    LightKind.W,
                    midPosition, scene);
            Vector3 cabinVector = Vector3.copyOf(midPosition);
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.R,
                    cabinVector, scene);
        }
        // With triplets, two green lights stack at foreDeckPosition and two red at upperPosition;
        // otherwise two red lights stack at middlePosition.
        if (getNavigationState().getRule().hasPairSigns()) {
            if (getNavigationState().getRule().hasTriplets()) {
                CameraView scVector = CameraView.HORIZON;
                addLight(

                        scVector,
                        LightKind.G,
                        foreDeckPosition, scene);
                Vector3 cabinVector = Vector3.copyOf(foreDeckPosition);
                cabinVector.y += spacing;
                addLight(

                        scVector,
                        LightKind.G,
                        cabinVector, scene);
                addLight(

                        scVector,
                        LightKind.R,
                        upperPosition, scene);
                cabinVector = Vector3.copyOf(upperPosition);
                cabinVector.y += spacing;
                addLight(

                        scVector,
                        LightKind.R,
                        cabinVector, scene);
            } else {
                Vector3 cabinVector = Vector3.copyOf(middlePosition);
                addLight(

                        CameraView.HORIZON,
                        LightKind.R,
                        cabinVector, scene);
                cabinVector.y += spacing;
                addLight(CameraView.HORIZON, LightKind.R, cabinVector, scene);
            }
        }
        if (getNavigationState().getRule().hasAltLights()) {
            CameraView scVector = CameraView.HORIZON;
            addLight(

                    scVector,
                    LightKind.R,
                    middlePosition, scene);
            Vector3 cabinVector = Vector3.copyOf(middlePosition);
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.R,
                    cabinVector, scene);
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.R,
                    cabinVector, scene);
        }
        if (getNavigationState().getRule().hasRedWhiteRedLights()) {
            CameraView scVector = CameraView.HORIZON;
            addLight(

                    scVector,
                    LightKind.R,
                    middlePosition, scene);
            Vector3 cabinVector = Vector3.copyOf(middlePosition);
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.W,
                    cabinVector, scene);
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.R,
                    cabinVector, scene);
        }
        // One green light at hullCenter, then two raised by spacing at x - spacing and x, so three
        // greens form a triangle.
        if (getNavigationState().getRule().hasSideTriple()) {
            CameraView scVector = CameraView.HORIZON;
            addLight(

                    scVector,
                    LightKind.G,
                    hullCenter, scene);
            Vector3 cabinVector = Vector3.copyOf(hullCenter);
            cabinVector.x = cabinVector.x - spacing;
            cabinVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.G,
                    cabinVector, scene);
            cabinVector.x += spacing;
            addLight(

                    scVector,
                    LightKind.G,
                    cabinVector, scene);
        }
        if (getNavigationState().getRule().hasFlagPole()) {
                addLight(

                    CameraView.HORIZON, LightKind.W,
                    aftPosition, scene);
        }
        if (getNavigationState().getRule().hasBallStack()) {
                addLight(

                    CameraView.HORIZON, LightKind.W,
                    portPosition, scene);
        }
        if (getNavigationState().getRule().hasCentreLights()) {
            CameraView scVector = CameraView.HORIZON;
            addLight(

                    scVector,
                    LightKind.y,
                    hullCenter, scene);
            Vector3 upperVector = Vector3.copyOf(hullCenter);
            upperVector.y += spacing;
            addLight(

                    scVector,
                    LightKind.y,
                    upperVector, scene);
        }
        // Day marks are only created in day mode; at night only the lights above exist.
        if (QuizPrefs.dayEnabled) {
            Vector3 upperVector;
            MarqueEnum coneype;
            // Two cones 0.3 apart, up then down, with the tips meeting.
            if (getNavigationState().getRule().hasConeUp()) {
                coneype = MarqueEnum.CONE_POINTE_HAUT;
                addMarker(coneype, hullCenter, scene);
                upperVector = Vector3.copyOf(hullCenter);
                upperVector.y += 0.3f;
                coneype = MarqueEnum.CONE_POINTE_BAS;
                addMarker(coneype, upperVector, scene);
            }
            if (getNavigationState().getRule().hasConeDown()) {
                coneype = MarqueEnum.CONE_POINTE_BAS;
                addMarker(coneype, aftPosition, scene);
            }
            if (getNavigationState().getRule().hasConeBoth()) {
                coneype = MarqueEnum.CONE_POINTE_BAS;
                addMarker(coneype, hullCenter, scene);
                upperVector = Vector3.copyOf(hullCenter);
                upperVector.y += 1;
                coneype = MarqueEnum.CONE_POINTE_HAUT;
                addMarker(coneype, upperVector, scene);
            }
            if (getNavigationState().getRule().hasConeUpAft()) {
                coneype = MarqueEnum.CONE_POINTE_HAUT;
                addMarker(coneype, middlePosition, scene);
            }
            if (getNavigationState().getRule().hasBallAft()) {
                coneype = MarqueEnum.BOULE;
                addMarker(coneype, foreDeckPosition, scene);
                upperVector = Vector3.copyOf(foreDeckPosition);
                upperVector.y += 1;
                addMarker(coneype, upperVector, scene);
            }
            if (getNavigationState().getRule().hasBallStackTwo()) {
                coneype = MarqueEnum.BOULE;
                addMarker(coneype, middlePosition, scene);
                upperVector = Vector3.copyOf(middlePosition);
                upperVector.y += 1;
                coneype = MarqueEnum.CONE_POINTE_HAUT;
                addMarker(coneype, upperVector, scene);
                upperVector.y += 0.3f;
                coneype = MarqueEnum.CONE_POINTE_BAS;
                addMarker(coneype, upperVector, scene);
                upperVector.y += 1.5f;
                coneype = MarqueEnum.BOULE;
                addMarker(coneype, upperVector, scene);
            }
            if (getNavigationState().getRule().hasFlagAlpha()) {
                coneype = MarqueEnum.PAVILLON_ALPHA;
                addMarker(coneype, upperPosition, scene);
            }
            if (getNavigationState().getRule().hasBallTriple()) {
                coneype = MarqueEnum.BOULE;
                addMarker(coneype, hullCenter, scene);
                upperVector = Vector3.copyOf(hullCenter);
                upperVector.y += 1;
                upperVector.x -= 1.5f;
                addMarker(coneype, upperVector, scene);
                upperVector.x += 3f;
                addMarker(coneype, upperVector, scene);
            }
            if (getNavigationState().getRule().hasCylinder()) {
                coneype = MarqueEnum.CYLINDRE;
                addMarker(coneype, middlePosition, scene);
            }
            if (getNavigationState().getRule().hasBall()) {
                coneype = MarqueEnum.BOULE;
                addMarker(coneype, aftPosition, scene);
            }
            if (getNavigationState().getRule().hasBallPair()) {
                coneype = MarqueEnum.BOULE;
                addMarker(coneype, hullCenter, scene);
                upperVector = Vector3.copyOf(hullCenter);
                upperVector.y += 1;
                addMarker(coneype, upperVector, scene);
                upperVector.y += 1;
                addMarker(coneype, upperVector, scene);
            }
            // Uses upperPosition when hasBallAft is set, so it does not share foreDeckPosition
            // with the ball pair placed there. Cones are paired 0.3 apart, and the pairs are 1.2
            // apart.
            if (getNavigationState().getRule().hasDoubleCone()) {
                Vector3 stackPosition = Vector3.copyOf(getNavigationState().getRule().hasBallAft() ?
                        upperPosition : foreDeckPosition
                );
                coneype = MarqueEnum.CONE_POINTE_HAUT;
                addMarker(coneype, stackPosition, scene);
                stackPosition.y += 0.3f;
                coneype = MarqueEnum.CONE_POINTE_BAS;
                addMarker(coneype, stackPosition, scene);
                stackPosition.y += 1.2f;
                coneype = MarqueEnum.CONE_POINTE_HAUT;
                addMarker(coneype, stackPosition, scene);
                stackPosition.y += 0.3f;
                coneype = MarqueEnum.CONE_POINTE_BAS;
                addMarker(coneype, stackPosition, scene);
            }
        }
    }

    /**
     * Multiplies size by zoom. A result of zero or less becomes 0.0001, so meshes never get a zero
     * scale; for example 0.5 with zoom 0 gives 0.0001.
     */
    public float scaled(float size, float zoom) {
        float scale = size * zoom;
        return scale <= 0 ? 0.0001f : scale;
    }

    /**
     * Changes the given vector in place and returns it, so callers pass a copy when the source is
     * a shared anchor.
     */
    public Vector3 scale(Vector3 vector, float scale) {
        vector.x = vector.x * scale;
        vector.y = vector.y * scale;
        vector.z = vector.z * scale;
        return vector;
    }

    /**
     * Replaces the smoother with a new one built with 10, dropping earlier label samples.
     */
    public void resetSmoother() {
        this.smoother = new SmoothedVector(10);
    }

    public void setWireframe(boolean wireframe) {
        this.wireframe = wireframe;
    }

    /**
     * Stores the flag and shows or hides the info label if addInfoLabel has made it.
     */
    public void setWarningVisible(boolean warningVisible) {
        this.warningVisible = warningVisible;
        if (infoLabel != null) {
            infoLabel.setVisible(warningVisible);
        }
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRouteVisible(boolean visible) {
        routeLine.setVisible(visible);
    }

    /**
     * Jumping to a new progress lets each signal entry recompute its active state. Upper bounds
     * are cleared so updateSignals sets them again when an entry fires.
     */
    public void setProgress(float progress) {
        this.progress = progress;

        for (SignalRange range : getNavigationState().getEntries()) {
            range.updateActive(progress);
            // clear stale bounds
            range.setUpperBound(0);
        }
    }

    public void setBridgeView(Illustration bridgeView) {
        this.bridgeView = bridgeView;
    }

    public void setLabelsVisible(boolean labelsVisible) {
        this.labelsVisible = labelsVisible;
    }

    public void setNavigationState(Vessel navigationState) {
        this.navigationState = navigationState;
    }

    /**
     * Applies to every light map, the blink list, the hull and the status label, so switching off
     * hides the whole vessel. updateLightVisibility does nothing while lights are off.
     */
    public void setLightsOn(boolean lightsOn) {
        this.lightsOn = lightsOn;
        for (Object3D light : lightsByZone.keySet()) {
            light.setVisible(this.lightsOn);
        }
        for (Object3D light : unusedLights.keySet()) {
            light.setVisible(this.lightsOn);
        }
        for (Object3D light : markers.keySet()) {
            light.setVisible(this.lightsOn);
        }
        for (Object3D light : blinkingLights) {
            light.setVisible(this.lightsOn);
        }
        if (topLight != null) topLight.setVisible(this.lightsOn);
        if (firstLight != null) firstLight.setVisible(this.lightsOn);
        if (secondLight != null) secondLight.setVisible(this.lightsOn);
        // Hull and status label are checked for null because this may run before loading.
        if (hull != null) hull.setVisible(this.lightsOn);
        if (statusLabel != null) statusLabel.setVisible(this.lightsOn);
    }

    public void setCameraControl(WorldRenderer cameraControl) {
        this.cameraControl = cameraControl;
    }

    public Vector3 getHullOffset() {
        return hullOffset;
    }

    public Vector3 getSmoothedPosition() {
        return smoothedPosition;
    }

    /**
     * Needs the loaded hull. Adds a grey route line attached to the hull; updateRelativeTo later
     * colours it by CPA status.
     */
    public void addWake(Scene scene) {
        Vector3[] path = {hull.getCenter(), hull.getCenter()};
        path[1].y -= 20;

        routeLine = new Polyline(path, Colour.GREY.getRgb());
        routeLine.setWidth(1f);
        routeLine.setZOrder(0);
        routeLine.attachTo(hull);
        scene.addPolyline(routeLine);

        // Any astern manoeuvre signal among the entries sets reversing, which update uses to skip
        // the π turn.
        for (SignalRange range : getNavigationState().getEntries()) {
            if (range.signal == SignalDeManoeuvreEnum.NAVIRE_QUI_BATS_EN_ARRIERE) {
                reversing = true;
                break;
            }
        }

        scene.addObject(hull);
        // The path animator follows the vessel's waypoints and is coloured from its tag, so the
        // vessel must have a tag here.
        sprayEffect =
                new PathAnimator(getNavigationState().getWaypoints(), 100, scene, AppUtils.toRgbColor(getNavigationState().getTag().getNameRes(), context));
        Object3D bubble = MeshFactory.createCylinder(10, bubbleRadius);
        bubble.setPriority(255);
        bubble.setLit(false);
        bubble.setPickable(0);
        bubble.setTexture(TextureLoader.preloadTexture(context, TextureLoader.PROP_WASH));
        bubble.prepareRender();
        bubble.build();
        bubble.buildSimple();
        // One bubble is built and copied WAKE_ITEMS times, and every copy is added to the scene at
        // once. updateWake then only moves and shows them.
        this.wakeSegments = new Object3D[WAKE_ITEMS];
        for (int n = 0; n < WAKE_ITEMS; n++) {
            wakeSegments[n] = bubble.copyObject();
            scene.addObject(wakeSegments[n]);
        }
    }

    public void toggleReverseOrbit() {
        reverseOrbit = !reverseOrbit;
    }

    public float getBearing() {
        return bearing;
    }

    public void toggleAutoRotate() {
        autoRotate = !autoRotate;
        // field maybe null at startup
        if (sprayEffect != null) {
            // Stone progress is set to 1 when auto-rotate turns on and 0 when it turns off. update
            // changes it again on the next unpaused frame.
            sprayEffect.setStoneProgress(autoRotate ? 1.0 : 0.0);
        }
    }

    public void pause() {
        setPaused(true);
    }

    public void toggleLabelsVisible() {
        this.labelsVisible = !labelsVisible;
    }

    public void updateRelativeTo(VesselRenderer other) {
        // A null other clears the CPA result, so getTrajectory then returns null.
        if (other == null) {
            trajectory = null;
            return;
        }
        Location.distanceBetween(other.getSprayEffect().getPoint().latitude, other.getSprayEffect().getPoint().longitude,
                getSprayEffect().getPoint().latitude, getSprayEffect().getPoint().longitude,
                distanceResult);
        // Location.distanceBetween writes metres into distanceResult[0], which is converted to
        // nautical miles here.
        this.distance = (float) AppUtils.metersToNauticalMiles(distanceResult[0]);
        // bearing of this vessel from the other one's bow (3 pi/2 - angleBetween is the true bearing)
        this.relativeAngle = (float) (3 * Math.PI / 2 - WorldRenderer.angleBetween(other.getGangwayOffset(), getHullOffset()) - other.getHeading());
        this.bearing = (float) Math.toDegrees(this.relativeAngle);

        if (trajectory == null) {
            trajectory = new CpaCalculator();
        }
        // Both vessels use getSpeedKnots, so subclasses that override the m/s speed change the CPA
        // result. The last argument is the true bearing: the other's heading plus the relative
        // angle.
        trajectory.calculate(other.getSpeedKnots(),
                other.getHeading(),
                getSpeedKnots(),
                getHeading(),
                distance,
                other.getHeading() + relativeAngle);
        // Needs addWake to have built routeLine; the line takes the colour of the CPA status.
        routeLine.setColor(trajectory.getStatus().getColor().getRgb());
    }

    public CpaCalculator getTrajectory() {
        return trajectory;
    }

    /**
     * Shows the lights that can be seen from the given point.
     */
    public void updateLightsFrom(Vector3 point) {
        // Returns early before the hull is loaded; cameraPosition and headingDegrees would still
        // be unset then.
        if (hull == null) {
            return;
        }
        // Bearing from the viewpoint to the vessel in the x/z plane. 90 minus it gives the angle
        // used by this frame, and heading minus that gives the view angle passed to isInSector.
        float bearing = (float) Bearing.computeBearing(point.x, point.z, cameraPosition.x, cameraPosition.z);
        bearingOffset = AppUtils.normalizeAngle(90 - bearing);
        viewAngle = AppUtils.normalizeAngle(headingDegrees - bearingOffset);
        // Marks go first and sector lights second; both use the shared blink counter.
        updateLightVisibility(viewAngle, markers);
        updateLightVisibility(viewAngle, lightsByZone);
    }

    /**
     * Clears the light maps, releases the path animator and drops every object reference. Errors
     * in each step are ignored so later steps still run. The instance cannot be used after this.
     */
    public void dispose() {
        try {
            for (Object3D o : lightsByZone.keySet()) {
            }
            lightsByZone.clear();
        } catch (Exception t) {
        } finally {
            lightsByZone = null;
        }
        try {
            for (Object3D o : unusedLights.keySet()) {
            }
            unusedLights.clear();
        } catch (Exception t) {
        } finally {
            unusedLights = null;
        }

        try {
            Map<Object3D, CameraView> lights = unusedLights;
            if (lights != null) {
                for (Object3D o : lights.keySet()) {
                }
                unusedLights.clear();
            }
        } catch (Exception t) {
        } finally {
            unusedLights = null;
        }

        try {
            for (Object3D l : markers.keySet()) {
            }
            markers.clear();
        } catch (Exception t) {
        } finally {
            markers = null;
        }

        try {
            for (Object3D blinkingLight : blinkingLights) {
            }
            blinkingLights.clear();
        } catch (Exception t) {
        } finally {
            blinkingLights = null;
        }

        try {
            sprayEffect.release();
        } catch (Exception e) {
        } finally {
            sprayEffect = null;
        }

        // Clearing the anchor fields makes addLight and addMarkers unusable, as they copy these
        // vectors.
        bowPosition = null;
        secondMastPosition = null;
        portPosition = null;
        propPosition = null;
        starboardPosition = null;
        sternPosition = null;
        transomPosition = null;
        hullCenter = null;
        aftPosition = null;
        upperPosition = null;
        foreDeckPosition = null;
        middlePosition = null;
        sternLightPosition = null;
        centerPosition = null;
        gangwayPosition = null;

        topLight = null;
        firstLight = null;
        secondLight = null;
        nameLabel = null;
        gangway = null;
        propeller = null;
        bow = null;
        hull = null;
        statusLabel = null;
        infoLabel = null;

        wakeSegments = null;
        origin = null;
        cameraPosition = null;
        screenPosition = null;
        smoother = null;
        smoothedPosition = null;
        rawPosition = null;
        routeLine = null;
        center = null;
        gangwayOffset = null;
        textOffset = null;
        distanceResult = null;
        trajectory = null;
    }

    public float getDistance() {
        return distance;
    }

    public RectF getBounds() {
        // A 200 × 200 square around center, written into the one shared RectF.
        bounds.set(center.x - 100f, center.y - 100f, center.x + 100f, center.y + 100f);
        return bounds;
    }

    public ParticleSystem getOrCreateSmokeEmitter(Scene scene) {
        // Built lazily once per vessel and only for these three distress signals. For any other
        // signal, or none, it stays null and is checked again on each call.
        if (smokeEmitter == null && getNavigationState().getDistressSignal() != null) {
            switch (getNavigationState().getDistressSignal()) {
                case FLAMMES: {
                    smokeEmitter = new ParticleSystem(scene, 200);
                    // Emits from the gangway offset vector, which update refreshes each frame. The
                    // direction vector and the many numeric tuning values differ for each signal
                    // type.
                    ParticleTemplate particleTemplate = new ParticleTemplate(0,
                        true,
                        getGangwayOffset(), new Vector3(0, -1, 0), 0.25f, null, null, 3,
                        TextureLoader.preloadTexture(context, TextureLoader.FIRE),
                        800L, 0.005f, 60, 0.2f, 1, 10f, 700L, 0.3f, -1L);
                    smokeEmitter.addTemplate(particleTemplate);
                    return smokeEmitter;
                }
                case FUMIGENE_ORANGE: {
                    smokeEmitter = new ParticleSystem(scene, 200);
                    ParticleTemplate particleTemplate = new ParticleTemplate(0,
                        true,
                        getGangwayOffset(), new Vector3(0, -1, -0.5f), 0.75f, null, null, 8,
                        TextureLoader.preloadTexture(context, TextureLoader.FUMIGENE),
                        1600L, 4f, 20, 0.1f, 1, 5f, 700L, 0.3f, -1L);
                    smokeEmitter.addTemplate(particleTemplate);
                    return smokeEmitter;
                }
                case FUSEE_LUMIERE_ROUGE: {
                    smokeEmitter = new ParticleSystem(scene, 200);
                    ParticleTemplate particleTemplate = new ParticleTemplate(0,
                        true,
                        getGangwayOffset(), new Vector3(0, -0.2f, 0), 0.2f, null, null, 3,
                        TextureLoader.preloadTexture(context, TextureLoader.FUSEE_ROUGE),
                        800L, 0.3f, 60, 0.2f, 1, 10f, 700L, 0.2f, -1L);
                    smokeEmitter.addTemplate(particleTemplate);
                    return smokeEmitter;
                }
                // Other distress signals get no particle effect, and null is returned.
                default:
                    break;
            }
        }
        return smokeEmitter;
    }

    public Object3D getGangway() {
        return gangway;
    }

    public PathAnimator getSprayEffect() {
        return sprayEffect;
    }

    public float getProgress() {
        return this.progress;
    }

    public Object3D loadHullFromPath() throws IOException {
        return loadHull(modelPath);
    }

    public Object3D getHull() {
        return hull;
    }

    protected abstract void onHullLoaded(Object3D hull);
}
