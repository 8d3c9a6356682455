/*
 * Builds a 3D scene of seamark markers and vessels, and draws it with a moving camera each frame.
 * The constructor creates the markers and one vessel renderer per tag in taggedObjects.
 * prepareScene adds these, the extra models and the skybox to a Scene, and only then marks the
 * renderer ready. Each updateFps call takes the lowest playback progress across vessels and
 * reports it to the WorldListener. It then updates ships and hazards, places the camera by the
 * current policy, draws the scene, labels and overlays, and sleeps off what is left of the frame
 * budget. Pending drag deltas held in SigApplication take over camera placement until
 * setCameraPolicy clears the touch flag.
 */
package app.scene2;

import effects.TickTimer;

import app.ui.AppUtils;
import app.ui.GlRenderUtil;

import object3d.Object3D;
import object3d.MeshFactory;
import object3d.Color2;
import object3d.Vector3;
import object3d.Scene;
import object3d.MatrixUtil;

import android.content.Context;
import android.util.Log;

import app.scene.CompassRuler;
import app.scene.SeaSurface;
import app.scene.SoundStrip;
import app.scene.Skybox;
import app.pelrodor.Colour;
import app.pelrodor.PelrodorMark;
import app.ui.CpaCalculator;
import app.data.QuizPrefs;
import app.particles.ParticleSystem;
import app.particles.ParticleTemplate;
import app.scene.vessel.VesselRenderer;
import markers.BaseMarker;
import markers.TypedMarker;
import signal.Signal;
import signal.SignalRange;
import weather.Vessel;
import quiz.Explanation;
import scene.LightingScene;
import model.ModelLoader;
import geo.GeoPoint;
import skybox.SkyBox;
import render.FrameSync;
import bralanix.WorldModel;
import formatting.TimeFormatter;
import effects.TextureLoader;
import animation.ColorSource;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.renderer.helper.TagEnum;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedList;

/**
 * Draws the 3D world: pelrodor markers, vessel renderers keyed by tag, skybox and screen overlays.
 * updateFps draws one frame and applies the camera policy.
 */
public class WorldRenderer extends BaseRenderer	{

    private static final String TAG2 = "c";
    private SkyBox skyBox;
    /**
     * This class's own pause flag, apart from the inherited paused. While it is set, frames still
     * render, but the end-of-run reset and the shipTracker update are skipped.
     */
    private boolean paused2;
    /**
     * Ship whose route and info text are drawn. followShip, fromBridge and selectAt set it;
     * selectShipCamera and centerOnFleet clear it.
     */
    private VesselRenderer focusShip;
    /**
     * Ship the camera rides on. disposeShips updates every other ship relative to it, and its
     * signal sprites are not drawn.
     */
    private VesselRenderer selectedShip;
    /**
     * Filled lazily on the first applyCameraPolicy call. While no ship has tag A the lookup is
     * repeated every frame.
     */
    private VesselRenderer shipA, shipB, shipC, shipD;
    /**
     * Ticks consumed from the timer in the current frame, used to advance the smoke emitters.
     */
    private long frameTime;
    /**
     * Last angle from camera to target ship, as computed by followShip or fromBridge.
     */
    private float cameraRotation;
    /**
     * Reused accumulator for the fleet centroid in centerOnFleet.
     */
    private Vector3 cameraTarget = Vector3.create();

    /**
     * Consumed once per updateFps call to get frameTime.
     */
    private TickTimer timer = new TickTimer(15);

    private TimeFormatter tcpaFormatter   = new TimeFormatter();
    /**
     * The letters after the digits are a literal suffix, so 1.5 formats as "1.50NM".
     */
    private NumberFormat distanceFormat   = new DecimalFormat("##0.00NM");
    /**
     * Scratch list, rebuilt and drained every frame by drawShipInfo.
     */
    private LinkedList messageLines = new LinkedList();
    /**
     * Output of the screen projection in isOnScreen, reused to avoid allocating per call.
     */
    private Vector3 tempVector = Vector3.create();

    private final boolean useSkyBox;
    private Skybox trackRenderer;
    private CompassRuler compassRose;
    /**
     * Draws signal sprites next to ships in updateFps.
     */
    private final SoundStrip labelRenderer;
    /**
     * Added to the scene in prepareScene, updated on each unpaused frame, and given wind settings
     * through setZoomLevel.
     */
    private SeaSurface shipTracker;

    /**
     * Builds one marker per pelrodor and one renderer per vessel, so later tag lookups find that
     * vessel's renderer.
     */
    public WorldRenderer(Signal worldModel, int viewHeight, WorldModel seaSurfaceRenderer, WorldListener scene, Context context, int viewWidth, int mapOverlay, boolean useSkyBox) {

        super(context, QuizPrefs.getLanguage2(), worldModel, viewHeight, seaSurfaceRenderer, viewWidth, mapOverlay);

        this.useSkyBox = useSkyBox;
        this.worldModel = worldModel;
        this.scene = scene;

        if(SigApplication.DEBUG) Log.i(TAG2, "Adding " + getConfig().getSeamarks().size() + " seamarks.");
        for(PelrodorMark item : getConfig().getSeamarks()) {
            addRenderable(new TypedMarker(this.context, item));
        }

        if(SigApplication.DEBUG) Log.i(TAG2, "Positionning camera " + sharedConfig.getObserver().getDefaultPolicy().name());
        // The camera policy is set before any vessel renderer exists, so setCameraPolicy's
        // smoother reset is not needed here.
        worldModel.getRhythm().setCameraPolicy(sharedConfig.getObserver().getDefaultPolicy());

        if(SigApplication.DEBUG)Log.i(TAG2, "Adding " + sharedConfig.getVessels().size() + " vessels.");
        for(Vessel item: sharedConfig.getVessels()) {
            VesselRenderer shipRenderer = VesselRenderer.createVessel(item.getRule().getName(), item.isStarboardTack(), context);
            // Night scenes draw ships as wireframes.
            shipRenderer.setWireframe(!sharedConfig.getScene().day);
            shipRenderer.setNavigationState(item);
            shipRenderer.setBridgeView(worldModel.getRhythm());
            shipRenderer.setCameraControl(this);
            // Keyed by tag, so a second vessel with the same tag replaces the earlier renderer.
            taggedObjects.put(item.getTag(), shipRenderer);
            if (SigApplication.DEBUG) Log.i(TAG2, "Created renderer for " + item.getRule().getName() + " with " + item.getWaypoints().size() + " waypoints.");
        }

        this.trackRenderer = new Skybox(this.context, sharedConfig.getScene());

        // applyTouchRotation treats nonzero values here as a pending drag and clears them after
        // use. Zeroing them starts the view with no drag pending.
        SigApplication.setContentWidth(0.0f);
        SigApplication.setContentHeight(0.0f);

        // compass
        this.compassRose = new CompassRuler(this.textRenderer, this.labelPaint, 180, this.viewWidth, this.viewHeight);
        // Signal sprites are drawn at 64 by 64.
        this.labelRenderer = new SoundStrip(context, 200, this.viewWidth, this.viewHeight);
        this.labelRenderer.setSpriteWidth (64);
        this.labelRenderer.setSpriteHeight(64);
        this.shipTracker   = new SeaSurface(this.context, sharedConfig.getScene(), sharedConfig.getObserver());

    }


    /**
     * Shows a pelrodor's light sprites only when its light is lit and the colour is not black.
     * Returns at once while day mode is on.
     */
    private void updateLabels() {
        // In day mode the light sprites keep whatever visibility they already had.
        if(QuizPrefs.dayEnabled) return;

        // update labels
        for(BaseMarker marker: renderables) {
            // The first point of each marker is cast to its pelrodor. A marker whose first point is
            // not a PelrodorMark throws here.
            PelrodorMark pelrodor = marker.points.get(0);
            // Light state is refreshed from the camera position before it is read below.
            pelrodor.updateFromLocation(primaryGroup.getCamera().getPosition());

            // Sprites come in pairs: the light at i and its base at i+1. An odd count throws at
            // i+1, before the label check runs.
            for (int i = 0; i < marker.sprites.size(); i += 2) {
                Object3D sprite   = marker.sprites.get(i);
                Object3D baseSprite = marker.sprites.get(i + 1);

                // Labels share the even index of their sprite pair. Pairs without a label are left
                // untouched.
                if (i >= marker.labels.size()) break;

                ColorSource colorSource = (ColorSource) marker.labels.get(i);
                if(colorSource.getColor() != Colour.BLACK && pelrodor.light.lit) {

                    // Inside this branch lit is true, so both sprites become visible.
                    sprite.setVisible(pelrodor.light.lit);
                    baseSprite.setVisible(pelrodor.light.lit);
                    sprite.setColorObject(colorSource.getColor().getRgb());
                    baseSprite.setColorObject(colorSource.getColor().getRgb());
                }
                else {
                    sprite.setVisible(false);
                    baseSprite.setVisible(false);
                }
            }
        }
    }


    /**
     * Stacks text lines above the focus ship's smoothed screen position. The route was hidden
     * earlier this frame by disposeShips and is shown again here.
     */
    private void drawShipInfo() {
        // update ships status
        if( focusShip != null && sharedConfig.getScenes().get(projectionMode).isEnabled()) {


            // Returning here leaves the route hidden for a ship that is out of view.
            if(!focusShip.isInView()) return; // forget it

            focusShip.setRouteVisible(true);

            Color2 color2= Colour.GREY.getRgb();
            messageLines.clear();
            // CPA data and colour appear only in bridge view, with a trajectory present and the
            // AIS preference on. Otherwise the lines are grey and have no distance.
            if(selectedShip != null && focusShip.getTrajectory()!= null && QuizPrefs.aisEnabled) {
                color2 = focusShip.getTrajectory().getStatus().getColor().getRgb();
                // When the status is NO_FURTHER_CLOSURE, only the distance line is added.
                if( focusShip.getTrajectory().getStatus() != CpaCalculator.CpaStatus.NO_FURTHER_CLOSURE ) {
                    messageLines.add(focusShip.getTrajectory().getStatus().name());
                    messageLines.add("TCPA " + tcpaFormatter.format(focusShip.getTrajectory().getTcpa()));
                    messageLines.add("CPA " + distanceFormat.format(focusShip.getTrajectory().getCpa()));
                }
                messageLines.add("D " + distanceFormat.format(focusShip.getDistance()));
            }
            // A heading of 45.7 shows as H45°; the speed goes through formatSpeed.
            messageLines.add(focusShip.getNavigationState().getTag().name() + "\u2022H" + (int) focusShip.getHeadingDegrees() + "\u00b0\u2022SOG" + formatSpeed(focusShip.getSpeedKnots()) + "kn");
            messageLines.add("Bearing " + focusShip.getBearing() + "\u00b0");

            int j = 1;
            while(!messageLines.isEmpty()) {
                this.textRenderer.drawText2(spriteBatch, (String) messageLines.removeLast(), (int) focusShip.getSmoothedPosition().x, (int) focusShip.getSmoothedPosition().y - (40 * j), 255, color2);
                j++;
            }
        }

    }


    /**
     * Hides every route and sets each ship's reference ship. It is the selected ship for the
     * others, and null for the selected ship itself or when none is selected.
     */
    private void disposeShips() {
        // clear highlights and relate each ship to the selected one
        for(VesselRenderer shipRenderer: this.taggedObjects.values()) {
            shipRenderer.setRouteVisible(false);
            if(selectedShip != null && shipRenderer != selectedShip) {
                shipRenderer.updateRelativeTo(selectedShip);
            }
            else {
                shipRenderer.updateRelativeTo(null);
            }
        }
    }


    /**
     * Rounds to three decimals: 12.34567 becomes 12346 / 1000 = 12.346.
     */
    private String formatSpeed(float speed) {
        return String.valueOf((float) (Math.round(speed*1000)) / 1000);
    }

    /**
     * Uses only x and z, so height has no effect on the angle.
     */
    public static double angleBetween(Vector3 v1, Vector3 v2) {
        return AppUtils.angleBetweenPoints(v1.x, v1.z, v2.x, v2.z);
    }

    private boolean isOnScreen(Vector3 point) {
        if(primaryGroup == null || primaryGroup.getCamera() == null) return false;
        MatrixUtil.project(primaryGroup.getCamera(), spriteBatch, point, tempVector);
        if(tempVector == null) return false;
        // Allows 10 px past the left and top edges, but none past the right and bottom.
        return tempVector.x >= -10 && tempVector.x <= viewWidth && tempVector.y >= -10 && tempVector.y <= viewHeight;
    }
    /**
     * Puts the camera on the ship's gangway, facing along its heading (radians, stored as degrees
     * on the observer). Clears focusShip, so no info text is drawn.
     */
    private boolean selectShipCamera(VesselRenderer shipRendererA) {
        if(shipRendererA == null) return false;
        focusShip = null;
        selectedShip = shipRendererA;
        primaryGroup.getCamera().setPosition(shipRendererA.getGangwayOffset());
        GlRenderUtil.rotateAxis(primaryGroup.getCamera(), shipRendererA.getHeading());
        sharedConfig.getObserver().setHeading((float) Math.toDegrees(shipRendererA.getHeading()));
        return true;
    }

    private boolean followShip(VesselRenderer shipRendererB) {
        if(shipRendererB == null) return false;
        focusShip = shipRendererB;
        selectedShip = null;
        // The camera sits at the default position and turns toward the ship's hull.
        Vector3 cameraPosition = createDefaultCamera();

        primaryGroup.getCamera().setPosition(cameraPosition);
        cameraRotation = (float) angleBetween(primaryGroup.getCamera().getPosition(), shipRendererB.getHullOffset());
        // With a rotation of 0, the angle is -π/2 and the observer heading becomes -90°.
        float angle = -1.5707964f - cameraRotation;
        GlRenderUtil.rotateAxis(primaryGroup.getCamera(), angle);
        sharedConfig.getObserver().setHeading((float) Math.toDegrees(angle));
        return true;
    }

    /**
     * Puts the camera on shipA's gangway, looking toward shipB's hull. Returns false without
     * changes if either ship is missing, so callers can try the next target.
     */
    private boolean fromBridge(VesselRenderer shipA, VesselRenderer shipB) {
        if(shipA == null || shipB == null) return false;
        focusShip = shipB;
        selectedShip = shipA;
        primaryGroup.getCamera().setPosition(shipA.getGangwayOffset());
        cameraRotation = (float) angleBetween(shipA.getGangwayOffset(), shipB.getHullOffset());

        // rotate to follow ship
        boolean leftOrRight = shipA.getHeadingDegrees() > 180 && shipA.getHeadingDegrees() < 360;
        // Java's % keeps the sign of the dividend, so the first term lies between -2π and 2π
        // before the optional π is added.
        float angle = (shipA.getHeading() - cameraRotation) % (6.2831855f) + (leftOrRight ? 0 : (float) Math.PI);
        GlRenderUtil.rotateAxis(primaryGroup.getCamera(), angle);
        sharedConfig.getObserver().setHeading((float) Math.toDegrees(angle));
        return true;
    }


    private void updateShips() {

        for(VesselRenderer shipRenderer: this.taggedObjects.values()) {
            shipRenderer.update(primaryGroup, spriteBatch, viewWidth, viewHeight);

            // Gangways stay hidden every frame.
            shipRenderer.getGangway().setVisible(false);
            ParticleSystem smokeEmitter = shipRenderer.getOrCreateSmokeEmitter(primaryGroup);
            if(smokeEmitter != null) {
                smokeEmitter.update(this.frameTime);
                for(ParticleTemplate templ: smokeEmitter.getTemplates()) {
                    // Smoke templates only emit while their ship is in view, but the emitter still
                    // advances.
                    templ.setEnabled(shipRenderer.isInView());
                }
            }
        }
    }


    private void updateShipPositions() {
        for (VesselRenderer shipRenderer : this.taggedObjects.values()) {

            // Called after progress jumps in updateScale, so wakes do not trail across the jump.
            shipRenderer.resetWake();

        }
    }

    private void applyCameraPolicy(CameraPolicyEnum cameraPolicy) {

        // cache ship refs
        if (this.shipA == null) {
            this.shipA = findByTag(TagEnum.A);
            this.shipB = findByTag(TagEnum.B);
            this.shipC = findByTag(TagEnum.C);
            this.shipD = findByTag(TagEnum.D);
        }

        switch (cameraPolicy) {
            case FOLLOW_SHIP_A: {
                // Each policy first tries touch rotation. When it is active it has already placed
                // the camera, and the policy's own placement is skipped.
                if(!applyTouchRotation(createDefaultCamera())) followShip(shipA);
                break;
            }

            case FOLLOW_SHIP_B: {
                if(!applyTouchRotation(createDefaultCamera())) followShip(shipB);
                break;
            }
            case TRAVELLING: {
                if(!applyTouchRotation(createDefaultCamera())) centerOnFleet();
                break;
            }
            case FIXE: {
                if(!applyTouchRotation(createDefaultCamera())) applyCamera();
                break;
            }
            // The top view ignores touch rotation.
            case SKY: {
                applyTopCamera();
                break;
            }
            case FROM_BRIDGE_SHIP_A_AHEAD: {
                // Bridge policies need their own ship to exist. A missing one throws, and
                // updateFps logs the error and drops the frame.
                if(!applyTouchRotation(shipA.getGangwayOffset())) selectShipCamera(shipA);
                break;
            }
            case FROM_BRIDGE_SHIP_A: {
                // The first existing ship among the others, in tag order, becomes the target.
                if(applyTouchRotation(shipA.getGangwayOffset())) break;
                if(fromBridge(shipA, shipB)) break;
                if(fromBridge(shipA, shipC)) break;
                fromBridge(shipA, shipD);
                break;
            }
            case FROM_BRIDGE_SHIP_B_AHEAD: {
                if(!applyTouchRotation(shipB.getGangwayOffset())) selectShipCamera(shipB);
                break;
            }
            case FROM_BRIDGE_SHIP_B: {
                if(applyTouchRotation(shipB.getGangwayOffset())) break;
                if(fromBridge(shipB, shipA)) break;
                if(fromBridge(shipB, shipC)) break;
                fromBridge(shipB, shipD);
                break;
            }
            case FROM_BRIDGE_SHIP_C_AHEAD: {
                if(!applyTouchRotation(shipC.getGangwayOffset())) selectShipCamera(shipC);
                break;
            }
            case FROM_BRIDGE_SHIP_C: {
                if(applyTouchRotation(shipC.getGangwayOffset())) break;
                if(fromBridge(shipC, shipA)) break;
                if(fromBridge(shipC, shipB)) break;
                fromBridge(shipC, shipD);
                break;
            }
            case FROM_BRIDGE_SHIP_D_AHEAD: {
                if(!applyTouchRotation(shipD.getGangwayOffset())) selectShipCamera(shipD);
                break;
            }
            case FROM_BRIDGE_SHIP_D: {
                if(applyTouchRotation(shipD.getGangwayOffset())) break;
                if(fromBridge(shipD, shipA)) break;
                if(fromBridge(shipD, shipB)) break;
                fromBridge(shipD, shipC);
                break;
            }
        }
    }


    /**
     * Aims the default camera at the mean hull position. For example, hulls at x = 0 and x = 100
     * give a target x of 50. With no ships the division gives NaN.
     */
    private boolean centerOnFleet() {

        // center on fleet
        focusShip = null;
        selectedShip = null;

        this.cameraTarget.set(0, 0, 0);
        for (VesselRenderer shipRenderer : this.taggedObjects.values()) {
            cameraTarget.add(shipRenderer.getHullOffset());
        }
        cameraTarget.x /= this.taggedObjects.size();
        cameraTarget.y /= this.taggedObjects.size();
        cameraTarget.z /= this.taggedObjects.size();

        this.primaryGroup.getCamera().setPosition(createDefaultCamera());
        this.primaryGroup.getCamera().setTarget(cameraTarget);
        return true;
    }




    private void updateShipsTargets() {
        // Skipped until prepareScene has finished.
        if(!isReady()) return;

        for (VesselRenderer shipRenderer : this.taggedObjects.values()) {
            shipRenderer.updateLightsFrom(primaryGroup.getCamera().getPosition());
        }
    }


    private boolean applyTouchRotation(Vector3 position) {
        // Any pending drag switches on touch mode. It then stays on, without new drags, until
        // setCameraPolicy clears it.
        if(SigApplication.getContentWidth()!= 0.0f || SigApplication.getContentHeight() != 0.0f) enabled = true;
        if(enabled) {
            primaryGroup.getCamera().setPosition(position);
            float heading = sharedConfig.getObserver().getHeading();
            // The horizontal drag, in radians, is subtracted from the heading in degrees. For
            // example, heading 90 and a drag of 0.1 rad give about 84.27.
            sharedConfig.getObserver().setHeading(heading - (float) Math.toDegrees(SigApplication.getContentWidth()));
            float pitch = sharedConfig.getObserver().getPitch() + (float)Math.toDegrees(SigApplication.getContentHeight());
            // Pitch is clamped to between -45 and 0. For example, -40 plus a drag of -0.2 rad
            // (about -11.46°) gives -51.46, which is clamped to -45.
            if(pitch > 0.0f) pitch =  0.0f;
            else
            if(pitch < -45.0f) pitch = -45;
            sharedConfig.getObserver().setPitch(pitch);
            GlRenderUtil.translate(primaryGroup.getCamera(), (float) Math.toRadians(heading - (float) Math.toDegrees(SigApplication.getContentWidth())),
                            ((float) Math.toRadians(pitch)) * -1.0f);

            // The deltas are consumed so the same drag is not applied twice.
            SigApplication.setContentWidth(0.0f);
            SigApplication.setContentHeight(0.0f);
        }
        return enabled;
    }


    public void addCompassMarks(Scene object3D) {
        if (sharedConfig.getDst() == null) return;


        // Places three spheres, for i = -1, 0 and 1, stepping from the dst point by 0.0000595 in x
        // and 0.0026 in y. Does nothing when there is no dst.
        for (int i = -1; i <= 1; i++) {
            Object3D ico = MeshFactory.createSphere(10, 20.0f);
            ico.setPriority(150);
            ico.setLit(false);
            ico.setPickable(1);
            ico.setTexture(TextureLoader.preloadTexture(this.context, TextureLoader.DST));
            ico.prepareRender();
            ico.build();
            ico.buildSimple();
            ico.setVisible(true);
            ico.rotateX(1.5707964f);
            Vector3 coord = BaseMarker.coordToVector(new GeoPoint(sharedConfig.getDst().getX() + 0.0000595d * ((double) i), sharedConfig.getDst().getY() + 0.0026d * ((double) i)));
            // Height comes from the pelrodor label offset, not from the geo point.
            coord.y = TypedMarker.labelOffset.y;
            ico.translate(coord);
            object3D.addObject(ico);
        }
    }


    /**
     * Adds one sphere at the wind point, turned by the wind's z value in degrees plus π/2. Does
     * nothing when there is no wind.
     */
    public void addShipMarker(Scene scene) {
        if (sharedConfig.getWind() == null) {
            return;
        }
        Object3D ico = MeshFactory.createSphere(10, 4.0f);
        ico.setPriority(255);
        ico.setLit(false);
        ico.setPickable(1);
        ico.setTexture(TextureLoader.preloadTexture(this.context, TextureLoader.WIND));
        ico.prepareRender();
        ico.build();
        ico.buildSimple();
        ico.setVisible(true);
        Vector3 vector = Vector3.create();
        vector.y = 15.0f;
        ico.rotateX(((float) Math.toRadians(sharedConfig.getWind().getZ())) + 1.5707964f);
        Vector3 coord = BaseMarker.coordToVector(new GeoPoint(sharedConfig.getWind().getX(), sharedConfig.getWind().getY()));
        ico.translate(coord);

        scene.addObject(ico);
    }




    public void updateHazards(float zoomFactor) {

        for(Explanation explanation : sharedConfig.getScenes().get(projectionMode).getMarkers()) {
            // Each marker fires only once. For example, a score of 0.3 fires when progress reaches
            // 0.35, and it is marked consumed before the callback so later frames skip it.
            if(!explanation.isConsumed() && explanation.getScore() < zoomFactor) {
                explanation.setConsumed(true);
                scene.onHazardFound(explanation);
            }
        }

    }


    /**
     * Disposes every ship renderer but keeps them in taggedObjects.
     */
    public void clearRenderables() {
        if(this.taggedObjects != null) {
            for(VesselRenderer shipRenderer : this.taggedObjects.values()) {
                shipRenderer.dispose();
            }
        }
    }


    public boolean isFullPathShown() {
        // Reads only the first renderer in iteration order, and returns false when there are none.
        // resetShips toggles the flag on all of them together.
        for(VesselRenderer shipRenderer : this.taggedObjects.values()) return shipRenderer.isReverseOrbit();
        return false;
    }

    public boolean isTagVisible(TagEnum tag) {
        VesselRenderer shipRenderer = this.taggedObjects.get(tag);
        // Returns the auto-rotate flag that resetShip toggles, or false when the tag has no ship.
        if(shipRenderer != null) return shipRenderer.isAutoRotate();
        return false;
    }

    public boolean isPaused() {
        return paused2;
    }

    public boolean isSelected(VesselRenderer shipRenderer) {
        return selectedShip != null && shipRenderer == selectedShip;
    }

    public boolean isTagHovered(TagEnum tag) {
        VesselRenderer shipRenderer = this.taggedObjects.get(tag);
        // Returns the labels flag that toggleShipTrack toggles, and that updateFps checks before
        // drawing signal sprites.
        if(shipRenderer != null) return shipRenderer.isLabelsVisible();
        return false;
    }


    public void onSignal(Signal signal) {
        scene.onMessagesListed(signal.getSoundSequence());
    }

    public void updateShipTarget(VesselRenderer shipRenderer) {
        if(this.primaryGroup == null) return;
        // Writes the projected hull position into the renderer's center field. Does nothing before
        // the scene exists.
        MatrixUtil.project(this.primaryGroup.getCamera(), this.spriteBatch, shipRenderer.getHullOffset(), shipRenderer.center);
    }

    @Override
    public void prepareScene(boolean recycleScene) {

        long t = AppUtils.nowMillis();

        // The listener is told that loading starts before the rebuild and refreshed after it.
        scene.onLoadingStarted();

        // The Scene is rebuilt on request or on first use. The lighting scene is only created for
        // night scenes.
        if (recycleScene || primaryGroup == null)  {
            this.primaryGroup = new Scene();
            if(!sharedConfig.getScene().day) this.secondaryGroup = new LightingScene(QuizPrefs.dayEnabled);
            primaryGroup.setFogging(1);
            primaryGroup.setFogParameters(sharedConfig.getScene().fogDistance, sharedConfig.getScene().skyColor.getRed(),
                    sharedConfig.getScene().skyColor.getGreen(),sharedConfig.getScene().skyColor.getBlue());
            // With the day preference on, the distance is 70 for a night scene and 200 for a day
            // scene. With the preference off, it is 40.
            setCameraDistance(QuizPrefs.dayEnabled? (!sharedConfig.getScene().day? 70: 200): 40);
        }

        // add markers to scene
        for(BaseMarker renderableItem :renderables) {
            // Typed markers add their model first, and then every marker renders into the group.
            if(renderableItem instanceof TypedMarker) primaryGroup.addObject(((TypedMarker)renderableItem).buildModel());
            renderableItem.render(primaryGroup);
        }

        // add ships to scene
        for (VesselRenderer shipRenderer : this.taggedObjects.values()) {
            // A failed hull load skips that ship's wake and markers. The ship stays in the map and
            // the failure is logged only in debug builds.
            try {
                shipRenderer.loadHullFromPath();
                shipRenderer.addWake(this.primaryGroup);
                shipRenderer.addMarkers(primaryGroup);
            } catch (IOException e){
                if(SigApplication.DEBUG) Log.e(TAG2, "Oups could not grab ship 3D object and render it : " +  e.getMessage(), e);
            }
        }

        for(Vessel vessel: sharedConfig.getVessels())
        for(SignalRange range : vessel.getEntries()) {
            // break ends only the inner loop, so each vessel that has this signal adds its own
            // pair of models.
            if(range.signal == SignalDeManoeuvreEnum.NAVIRE_QUI_APPROCHE_D_UN_COUDE) {

                ModelLoader test1 = new ModelLoader(context, new GeoPoint(43.005600, 6.974899768829346));
                primaryGroup.addObject(test1.getModel());
                ModelLoader test2 = new ModelLoader(context, new GeoPoint(43.045000, 6.960000038146973));
                primaryGroup.addObject(test2.getModel());

                break;
            }
        }
        // add ship roundy marker
        addShipMarker(primaryGroup);
        addCompassMarks(primaryGroup);

        this.primaryGroup.addObject(shipTracker.getNode());

        // add background skybox
        long t1 = AppUtils.nowMillis();
        // The skybox is loaded once and reused across scene rebuilds.
        if(this.skyBox == null) this.skyBox = BaseRenderer.loadSkybox(context,sharedConfig.getScene(), this.useSkyBox);
        if(SigApplication.DEBUG) Log.i(TAG2, "World add skybox in " + (AppUtils.nowMillis() -t1) + "ms");
        applyCamera();
        FrameSync.flush();
        primaryGroup.buildAllObjects();
        // The listener is refreshed and the renderer marked ready only after all objects are
        // built, so updateFps never draws a partial scene.
        scene.onRefresh();
        setReady(true);

        if (SigApplication.DEBUG) Log.i(TAG2, "@@@Created world in " + (AppUtils.nowMillis() - t) + "ms");
    }



    public void setCameraPolicy(CameraPolicyEnum cameraPolicyEnum) {

        for (VesselRenderer shipRenderer : this.taggedObjects.values()) {
            // Smoothers are reset so ships do not interpolate from positions seen under the old
            // camera.
            shipRenderer.resetSmoother();
        }

        worldModel.getRhythm().setCameraPolicy(cameraPolicyEnum);
        // Clearing touch mode lets the new policy place the camera on the next frame.
        enabled = false;
    }


    @Override
	public void destroy() {
		// The parent is destroyed first. Later failures are only logged, and the remaining cleanup
		// steps are skipped.
		super.destroy();
        try {
            if(shipTracker != null) { shipTracker.destroy(); shipTracker = null;}

            if(compassRose != null) { compassRose.release(); compassRose = null;}

            if(trackRenderer != null) {
                trackRenderer.destroy();
                trackRenderer = null;
            }

            if(labelRenderer != null) {
                labelRenderer.release();
                trackRenderer = null;
            }
            clearRenderables();
            if(this.skyBox != null) {
                this.skyBox.destroy();
                this.skyBox = null;
            }

            if(this.focusShip != null) this.focusShip.dispose();
            if(this.selectedShip != null) this.selectedShip.dispose();

            if(this.shipA != null) this.shipA.dispose();
            if(this.shipB != null) this.shipB.dispose();
            if(this.shipC != null) this.shipC.dispose();
            if(this.shipD != null) this.shipD.dispose();
            if(this.messageLines != null) messageLines.clear();
            messageLines = null;
            cameraTarget = null;
            timer = null;
            tcpaFormatter = null;
            distanceFormat = null;
            tempVector = null;


        } catch (Exception e) {
            Log.e(TAG2, "Destroy error", e);
        }
	}


    public void zoom(float i) {
        // Zero or negative values are ignored.
        if(i > 0) primaryGroup.getCamera().setZoom(i);
    }

    /**
     * Synchronized, because updateScale also calls it directly. d is the frame budget in
     * milliseconds.
     */
    @Override
    public synchronized void updateFps() {
        long t = AppUtils.nowMillis();
        float d = getFrameDuration();
        super.updateFps();

        try {
            frameTime = this.timer.consumeTicks();

            // While the renderer is not ready, has no sprite batch or is inherited-paused, the
            // frame sleeps its whole budget and draws nothing.
            if(!isReady() || spriteBatch == null || paused) {
                if(spriteBatch != null) spriteBatch.clear();
                try {
                    Thread.sleep((int) d);
                } catch (InterruptedException e1) {
                }
                return;
            }

            // Takes the lowest progress of all ships, with -1 meaning none is seen yet. For
            // example, 0.4 and 0.7 give 0.4. With no ships it stays -1.
            sampleY = -1;
            for(VesselRenderer shipRenderer : taggedObjects.values()) {

                if(sampleY == -1) {
                    sampleY = shipRenderer.getProgress();
                }
                else sampleY = Math.min(sampleY, shipRenderer.getProgress());

            }
            // Once every ship reaches the end and playback is not paused, the listener resets and
            // this frame is dropped.
            if(!this.paused2 && this.sampleY >= 1.0f) {
                scene.onReset(); // callback
                return;
            }
            scene.onZoomChanged(sampleY);
            updateShips();
            // Relates ships to the selected ship left by the previous frame's camera policy.
            disposeShips();

            updateHazards(sampleY);
            applyCameraPolicy(worldModel.getRhythm().getCameraPolicy());
            updateShipsTargets();

            if(!paused2) shipTracker.update(t);
            this.spriteBatch.clear();
            // The skybox is drawn before the scene so the scene covers it.
            if(skyBox != null && isReady()) skyBox.render(primaryGroup, this.spriteBatch);

            if(isReady()) {
                primaryGroup.renderScene(this.spriteBatch);

                if(this.secondaryGroup != null) this.secondaryGroup.renderScene(this.spriteBatch);
                primaryGroup.draw(this.spriteBatch);
                if(this.secondaryGroup != null) this.secondaryGroup.draw(this.spriteBatch);


            }
            updateLabels();

            drawOverlayText();

            drawShipInfo();

            drawCorners();


            // The compass is left out of the frame while a thumbnail capture is pending.
            if(!capturePending) {
                compassRose.draw(this.spriteBatch, sharedConfig.getObserver().getHeading(), getCameraAngleDegrees());
            }

            for(VesselRenderer shipRenderer : this.taggedObjects.values()) {
                if(shipRenderer == selectedShip) continue;
                if(shipRenderer.isInView()) {
                    for(SignalRange range: shipRenderer.getNavigationState().getEntries()) {
                        // A signal sprite is drawn for each range that covers the ship's current
                        // progress.
                        if(shipRenderer.isLabelsVisible() && range.isInRange(shipRenderer.getProgress())) {
                            this.labelRenderer.draw(spriteBatch, range.signal,(int)shipRenderer.getSmoothedPosition().x,(int)shipRenderer.getSmoothedPosition().y );
                        }
                    }
                }
            }

            this.spriteBatch.display();

            captureThumbnail();

            // Sleeps the time left in the budget. For example, a budget of 40 with 25 ms used
            // sleeps 15 and raises targetFps, capped at 25. An overrun lowers it, with a floor of
            // 10.
            t = (long) (d - (AppUtils.nowMillis() -t));
            if(t > 0) {
                if(targetFps < 25)  targetFps++;
                Thread.sleep(t);
            }
            else {
                targetFps--;
                if(targetFps < 10) targetFps = 10;
            }
        }
        catch (Exception e) {
            // Any error drops the frame, and the next call tries again.
            Log.e(TAG2, "Bypassed world frame rendering error : " + e.getMessage());
            e.printStackTrace(System.err);
        }
    }

    public void setPaused(boolean paused) {
        this.paused2 = paused;
        for(VesselRenderer shipRenderer : taggedObjects.values()) shipRenderer.setPaused(paused);
    }



    /**
     * Scrubs playback to a given progress. Markers below it are marked consumed, ships jump to it
     * and their wakes reset, and one frame is rendered right away.
     */
    public void updateScale(float theFloat) {
        for(Explanation explanation : sharedConfig.getScenes().get(projectionMode).getMarkers()) {
            explanation.markConsumedIfBelow(theFloat);
        }

        for(VesselRenderer shipRenderer :this.taggedObjects.values()) shipRenderer.setProgress(theFloat);

        updateShipPositions();
        updateFps();

    }

    /**
     * Screen-space hit test. The first ship in iteration order whose bounds contain the point
     * becomes the focus ship, and touch mode switches on.
     */
    public void selectAt(float theFloat, float theFloat2) {
        for(VesselRenderer shipRenderer: this.taggedObjects.values()) {
            updateShipTarget(shipRenderer);
            if(isOnScreen(shipRenderer.getHullOffset())) {
                if(shipRenderer.getBounds().contains(theFloat, theFloat2)) {
                    focusShip = shipRenderer;
                    enabled = true;
                    break;
                }
            }
        }
    }


    /**
     * Places the camera at height -300 over shipA's gangway, or at the background camera when
     * there is no ship A. It then applies a pitch of -90°, negated the same way applyTouchRotation
     * does.
     */
    protected boolean applyTopCamera() {

        if(shipA == null) {
            primaryGroup.getCamera().setPosition(createBackgroundCamera());
        }
        else {
            Vector3 coord = shipA.getGangwayOffset();
            coord.y = -300;
            primaryGroup.getCamera().setPosition(coord);
        }
        GlRenderUtil.translate(primaryGroup.getCamera(), (float) Math.toRadians(sharedConfig.getObserver().getHeading()), ((float) Math.toRadians(-90)) * -1.0f);
        return true;
    }

    public void resetShips() {
        for(VesselRenderer shipRenderer: taggedObjects.values()) {
            shipRenderer.toggleReverseOrbit();
        }
    }






    public void resetShip(TagEnum tag) {
        VesselRenderer shipRenderer = this.taggedObjects.get(tag);
        if(shipRenderer!= null) {
            shipRenderer.toggleAutoRotate();
        }
    }

    public void toggleShipLabel(TagEnum tag) {
        VesselRenderer shipRenderer = this.taggedObjects.get(tag);
        // Turns the lights on when the hull is hidden and off when it is visible.
        if(shipRenderer!= null) shipRenderer.setLightsOn(!shipRenderer.getHull().isVisible());
    }

    public void toggleShipTrack(TagEnum tag) {
        VesselRenderer shipRenderer = this.taggedObjects.get(tag);
        if(shipRenderer!= null) shipRenderer.toggleLabelsVisible();
    }


    public void setZoomLevel(int i) {

        // The integer level goes to the sea surface's wind setting together with the scene config.
        shipTracker.applyWind(i, this.sharedConfig.getScene());
    }


}
