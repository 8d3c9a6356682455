/*
 * Builds marks from XML elements and derives their light animation and visibility. fillMark reads
 * id, position, name, type, marking and topmark, then, when lights are requested, the light
 * characteristics and at most one type-specific buoy or beacon object; parseMark wraps it and
 * turns failures into null. loadMarkWithTimestamp instead parses a whole raw resource through a
 * SAX handler, takes its first mark and replaces its id with the current time. getLightAnimation
 * turns the light into a ColorSource cached per mark, and updateFromLocation sets bearing, range,
 * distance and the light's sector, range and lit flags.
 */
package app.pelrodor;

import app.ui.AppUtils;

import geo.GeoPoint;

import light.LightCharacteristics;
import light.LightPhase;
import light.LightSequence;

import animation.ColorSource;
import animation.LightPhaseCode;

import app.lanralio.CardinalBeacon;
import app.lanralio.IsolatedDangerBeacon;
import app.lanralio.LateralBeacon;
import app.lanralio.SpecialPurposeBeacon;

import app.buoy.CardinalBuoy;
import app.buoy.IsolatedDangerBuoy;
import app.buoy.LateralBuoy;
import app.buoy.NewDangerBuoy;
import app.buoy.SafeWaterBuoy;
import app.buoy.SpecialPurposeBuoy;

import topmark.TopMark;
import topmark.TopMarkShape;

import chart.attribute.PelrodorType;

import object3d.Vector3;

import bralanix.PelrodorParseException;
import bralanix.WorldModel;
import bralanix.BralaNixHandler;
import bralanix.XmlElement;

import com.xf.iala.pelrodor.light.LightCharacterEnum;
import com.xf.sig.SigApplication;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * A place to sail or to avoid.
 */
public class PelrodorMark extends Mark {
    /**
     * Created on the first parsePelrodorXml call and reused for all later parses; every parser it
     * makes is non-validating.
     */
    private static SAXParserFactory saxFactory;
    private static final String LOG_TAG = "l";
    /** Marking type and direction. */
    public MarkingType marking;

    public PelrodorType pelrodorType;
    
    public IsolatedDangerBeacon isolatedDangerBeacon;

    public IsolatedDangerBuoy isolatedDangerBuoy;

    public TopMark topMark;
    public CardinalBeacon cardinalBeacon;
    public NewDangerBuoy emergencyBuoy;
    public LateralBuoy lateralBuoy;
    public SpecialPurposeBuoy specialPurposeBuoy;
    public CardinalBuoy cardinalBuoy;
    public SafeWaterBuoy safeWaterBuoy;
    public LateralBeacon lateralBeacon;
    public SpecialPurposeBeacon specialPurposeBeacon;
    public app.lanralio.SafeWaterBuoy safeWaterBeacon;
    public LightCharacteristics light;
    /**
     * Null until the first getLightAnimation call, which rebuilds it only when the characteristics
     * key changes.
     */
    private ColorSource lightAnimation = null;
    /**
     * Reused buffer for the animation key, cleared at the start of each getLightAnimation call.
     */
    private StringBuilder characteristicsKey = new StringBuilder();
    private GeoPoint transform = new GeoPoint();
   
    /**
     * For each phase adds two steps: the base colour for the phase's startTime, then the phase
     * colour for its duration. A null sequence, as left by a failed parseLightSequence, adds
     * nothing; lightAnimation must already exist, which getLightAnimation ensures.
     */
    private void applySequence(Colour baseColor, LightSequence seq) {
        if (seq == null)
            return;
        for (LightPhase ph : seq.getPhases()) {
            lightAnimation.addPhase(ph.code, baseColor, ph.startTime);
            lightAnimation.addPhase(ph.code, ph.colour, ph.duration);
        }
    }
    
    /**
     * Null gives "?", names under 25 characters are kept, and longer ones keep their first 25
     * characters plus "...", so a 30-character name becomes 28 characters.
     */
    private static String truncateName(String s) {
        if (s == null)
            return "?";
        if (s.length() < 25)
            return s;
        return s.substring(0, 25) + "...";
    }
    
    /**
     * Returns null instead of throwing when any field fails, such as a non-numeric id, lat or lon
     * or an unknown pelrodor:type; the error is logged only when SigApplication.DEBUG is set.
     */
    public static PelrodorMark parseMark(XmlElement e) {
        PelrodorMark mark = new PelrodorMark();
        try {
            fillMark(e, mark, true);
        } catch (Exception ex) {
            if (SigApplication.DEBUG) {
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                // mark.id is still null here when the id itself failed to parse.
                Log.e(LOG_TAG, "Pelrodor parsing error for mark " + mark.id + " : " + ex.getMessage(), ex);
            }
            return null;
        }
        return mark;
    }
    
    public static void fillMark(XmlElement e, PelrodorMark mark, boolean loadLight)
            throws PelrodorParseException {
        // Number parsing errors propagate unchecked and leave the mark partly filled.
        mark.id = new MarkId(Long.parseLong(e.getAttribute("id")));
        mark.latitude = Double.parseDouble(e.getAttribute("lat"));
        mark.longitude = Double.parseDouble(e.getAttribute("lon"));
        mark.name = e.getAttribute("name");
        mark.displayName = truncateName(mark.name);
        mark.pelrodorType = PelrodorType.fromValue(e.getChildValue("pelrodor:type"));
        // An unknown type stops here, before marking, topmark and light are read.
        if (mark.pelrodorType == null)
            throw new PelrodorParseException("Unsupported pelrodor type "
                    + e.getChildValue("pelrodor:type"));
        // marking stays null when the pelrodor:balisage text matches no MarkingType name.
        mark.marking = MarkingType.valueOfIgnoreCase(e.getChildValue("pelrodor:balisage"));
        TopMark top = readTopMark(e);
        // Kept only when a shape was resolved; otherwise topMark keeps its earlier value, null for
        // a new mark.
        if ((top != null) && (top.shape != null))
            mark.topMark = top;
        
        // Fill associated subclass.
        if (!loadLight)
            return;
        // Reached only with loadLight true; a fresh LightCharacteristics replaces any earlier one.
        mark.light = new LightCharacteristics();
        readLightCharacteristics(mark.light, e);
        
        // Only the field that matches pelrodorType is filled. Types reaching default leave all of
        // them null.
        switch (mark.pelrodorType) {
        // Buoy
            case BOY_EMERGENCY:
                mark.emergencyBuoy = NewDangerBuoy.fromTags(e);
                break;
            case BOYCAR:
                mark.cardinalBuoy = CardinalBuoy.fromTags(e);
                break;
            case BOYISD:
                mark.isolatedDangerBuoy = IsolatedDangerBuoy.fromTags(e);
                break;
            case BOYLAT:
                mark.lateralBuoy = LateralBuoy.fromTags(e);
                break;
            case BOYSAW:
                mark.safeWaterBuoy = SafeWaterBuoy.fromTags(e);
                break;
            case BOYSPP:
                mark.specialPurposeBuoy = SpecialPurposeBuoy.fromTags(e);
                break;
            
            // Beacon
            case BCNCAR:
                mark.cardinalBeacon = CardinalBeacon.fromTags(e);
                break;
            case BCNISD:
                mark.isolatedDangerBeacon = IsolatedDangerBeacon.fromTags(e);
                break;
            case BCNLAT:
                mark.lateralBeacon = LateralBeacon.fromTags(e);
                break;
            case BCNSAW:
                // BCNSAW stores the app.lanralio.SafeWaterBuoy type, not the app.buoy one used for
                // BOYSAW.
                mark.safeWaterBeacon = app.lanralio.SafeWaterBuoy.fromTags(e);
                break;
            case BCNSPP:
                mark.specialPurposeBeacon = SpecialPurposeBeacon.fromTags(e);
                break;
            default:
                break;
        }
    }
    
    /**
     * Load from a pelrodor xml file in raw folder.
     */
    public static PelrodorMark loadMark(Activity ctx, boolean richMode, int rawId) {
        // Passes null placeholders on to the BralaNixHandler.
        return loadMarkWithTimestamp(ctx, richMode, rawId, null);
    }
    
    /** Load from a pelrodor xml file in raw folder. */
    public static PelrodorMark loadMarkWithTimestamp(Activity ctx, boolean richMode, int rawId,
            Map placeholders) {
        // The cast to int keeps only the low 32 bits of the millisecond time, so the id can be
        // negative; it replaces whatever id the XML gave.
        int timestamp = (int) AppUtils.nowMillis();
        String markText = AppUtils.readRawResourceText(ctx, rawId);
        PelrodorMark mark = parseFirstMark(ctx, richMode, markText, placeholders);
        if (mark == null)
            return null;
        // Reuses the parsed MarkId object when present, changing its value in place.
        if (mark.id == null)
            mark.id = new MarkId(timestamp);
        else
            mark.id.value = timestamp;
        return mark;
    }
    
    private static PelrodorMark parseFirstMark(Activity ctx, boolean richMode, String content,
            Map placeholders) {
        // The content must parse and hold at least one pelrodor; otherwise this throws instead of
        // returning null.
        List nodes = parsePelrodorXml(ctx, richMode, content, placeholders).getSeamarks();
        return (PelrodorMark) nodes.get(0);
    }
    
    /**
     * A missing or blank pelrodor:light:character gives a fixed default light: character F, group
     * 1, zero height and range, empty label, BLACK colour and one sequence phase; period, sector
     * and intensified are left as they were.
     */
    private static void readLightCharacteristics(LightCharacteristics light, XmlElement e) {
        if ((e.getChildValue("pelrodor:light:character") == null)
                || (e.getChildValue("pelrodor:light:character").trim().length() == 0)) {
            if (SigApplication.DEBUG)
                Log.i(LOG_TAG, "NO LIGHT !!!!!!!!!!!!!");
            light.character = LightCharacterEnum.F;
            light.group = 1;
            light.height = 0;
            light.setLabel("");
            light.range = 0;
            light.colour = Colour.BLACK;
            // "x0+(10)" parses to one phase with code x, start 0 ms and duration 10000 ms, with no
            // colour suffix.
            light.sequence = parseLightSequence("x0+(10)");
            return;
        }
        
        light.character = LightCharacterEnum.fromCode(e.getChildValue("pelrodor:light:character"));
        light.group = e.getIntAttribute("pelrodor:light:group");
        // A group of 0 is stored as 1, matching the group default in getLightAnimation.
        if (light.group == 0)
            light.group = 1;
        
        light.height = e.getIntAttribute("pelrodor:light:height");
        light.period = e.getFloatAttribute("pelrodor:light:period");
        light.setLabel(e.getChildValue("pelrodor:light:label"));
        light.range = e.getIntAttribute("pelrodor:light:range");
        // Overwritten only when the tag is present, so an absent tag keeps the field's earlier
        // value.
        if (e.getChildValue("pelrodor:light:intensified") != null) {
            light.intensified = e.isFlagEnabled("pelrodor:light:intensified");
        }
        // Colour text that matches no code or name gives null here, which getLightAnimation later
        // treats as BLACK.
        light.colour = Colour.fromNameOrCode(e.getChildValue("pelrodor:light:colour"), null);
        
        light.start = e.getIntAttribute("pelrodor:light:sector:start");
        light.end = e.getIntAttribute("pelrodor:light:sector:end");
        // A malformed sequence leaves sequence null, which applySequence skips.
        light.sequence = parseLightSequence(e.getChildValue("pelrodor:light:sequence"));
    }
    
    /**
     * Parses the whole text as UTF-8 with a BralaNixHandler, which is also the returned
     * WorldModel; any parse or I/O error, or null content, is logged and gives null.
     */
    public static WorldModel parsePelrodorXml(Activity ctx, boolean richMode, String content,
            Map placeholders) {
        if (saxFactory == null) {
            saxFactory = SAXParserFactory.newInstance();
            saxFactory.setValidating(false);
        }
        try {
            SAXParser saxParser = saxFactory.newSAXParser();
            BralaNixHandler handler = new BralaNixHandler(ctx, richMode, placeholders);
            saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF-8")), handler);
            return handler;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Unexpected exception : " + e.getMessage());
            return null;
        }
    }
    
    /**
     * Reads comma-separated phases of the form code letter, start seconds, "+", then duration
     * seconds in parentheses with an optional colour code; seconds become milliseconds.
     * "x1.5+(2R)" gives code x, start 1500, duration 2000 and RED, and "(3Bu)" gives duration 3000
     * and BLUE. Any malformed phase, or a null string, makes the whole result null.
     */
    private static LightSequence parseLightSequence(String s) {
        LightSequence seq = null;
        try {
            seq = new LightSequence();
            String sdata[] = s.split(",");
            for (String sphase : sdata) {
                String sfield[] = sphase.split("\\+");
                LightPhase phase = new LightPhase();
                phase.code = LightPhaseCode.fromCode(sfield[0].substring(0, 1));
                phase.startTime = (int) (Float.parseFloat(sfield[0].substring(1)) * 1000);
                String sduration = sfield[1].replace('(', ' ').replace(')', ' ').trim();
                char last[] = sduration.toCharArray();
                if (Character.isAlphabetic(last[last.length - 1])) {
                    // Extract last letters as a color code
                    if (Character.isAlphabetic(last[last.length - 2])) {
                        // Two trailing letters form one colour code; unknown codes resolve to
                        // BLACK through Colour.fromCode.
                        sduration = sduration.substring(0, sduration.length() - 2);
                        phase.colour = Colour.fromCode(String.valueOf(last[last.length - 2])
                                + String.valueOf(last[last.length - 1]));
                    } else {
                        sduration = sduration.substring(0, sduration.length() - 1);
                        phase.colour = Colour.fromCode(String.valueOf(last[last.length - 1]));
                    }
                }
                phase.duration = (int) (Float.parseFloat(sduration) * 1000);
                seq.getPhases().add(phase);
            }
        } catch (Exception e) {
            seq = null;
        }
        return seq;
    }
    
    private static TopMark readTopMark(XmlElement e) {
        TopMark mk = new TopMark();
        // Colour falls back to YELLOW when the tag matches no colour code or name.
        mk.colour = Colour.fromNameOrCode(e.getChildValue("pelrodor:topmark:colour"), Colour.YELLOW);
        mk.colourPattern = e.getChildValue("pelrodor:topmark:colourPattern");
        mk.shape = TopMarkShape.fromName(e.getChildValue("pelrodor:topmark:shape"),
                TopMarkShape.CONE);
        return mk;
    }
    
    /**
     * Build the animation object used to animate this light. If null is returned, no animation must
     * be applied.
     */
    public ColorSource getLightAnimation() {
        // A null light, as left when fillMark ran without loadLight, gives no animation.
        if (light == null)
            return null;
        float period = this.light.period;
        Colour baseColor = this.light.colour;
        int group = this.light.group;
        int range = this.light.range;
        LightCharacterEnum character = this.light.character;
        LightSequence sequence = this.light.sequence;
        // For the animation, convert the period to milliseconds.
        period *= 1000;
        // A 2.5 s period becomes 2500 here, and only an exact 0 is replaced.
        if (period == 0)
            period = 5000; // Default for invalid period is 5 sec
        if (group == 0)
            group = 1;
        if (baseColor == null) {
            baseColor = Colour.BLACK;
        }
        
        // Build a key representing current light characteristics, and use the
        // previously built animation if the key matches.
        characteristicsKey.setLength(0);
        // With character F, period 5000, group 1 and BLACK the key is "F.5000.0.1.BLACK", since
        // the float period prints with ".0". Sequence and range are not part of the key, so
        // changing only them reuses the old animation.
        characteristicsKey.append((character == null) ? "" : character.name());
        characteristicsKey.append(".");
        characteristicsKey.append(period);
        characteristicsKey.append(".");
        characteristicsKey.append(group);
        characteristicsKey.append(".");
        characteristicsKey.append(baseColor);
        String key = characteristicsKey.toString();
        if (this.lightAnimation == null) {
            this.lightAnimation = new ColorSource(false, period);
            this.lightAnimation.setKey(key);
        } else if (key.equals(this.lightAnimation.getKey())) {
            // No need to reset animation.
            return this.lightAnimation;
        } else {
            Log.w(LOG_TAG, "Light chacteristics have changed, recreating animation");
            // The old ColorSource is reset before a new one takes its place for the changed key.
            this.lightAnimation.reset();
            this.lightAnimation = null;
            this.lightAnimation = new ColorSource(false, period);
            this.lightAnimation.setKey(key);
        }
        // Without a character the animation is returned with no phases and without prepare().
        if (character == null) {
            return this.lightAnimation;
        }
        applySequence(baseColor, sequence);
        // Runs once per new animation, after all phases are added.
        this.lightAnimation.prepare();
        return this.lightAnimation;
    }
    
    /**
     * Needs light to be non-null, as fillMark leaves it only with loadLight true; a null ship
     * leaves every field unchanged.
     */
    public void updateFromLocation(Vector3 ship) {
        if (ship == null)
            return;
        this.bearing = 0;
        this.range = 1000;
        // distance is range passed through AppUtils.metersToNauticalMiles, so it changes whenever
        // range does.
        this.distance = (float) AppUtils.metersToNauticalMiles(this.range);
        // If light sectors are not defined, the light is always in sector.
        this.light.inSector = true;
        // With sectors, the light is in sector when bearing + 180, normalized, lies between start
        // and end; with bearing 0 that tests 180.
        if (this.light.hasSector()) {
            this.light.inSector = AppUtils.isAngleBetween(this.light.start, this.light.end,
                    AppUtils.normalizeAngle(this.bearing + 180));
        }
        this.light.inRange = this.distance <= this.light.range;
        // lit holds only when the light is both in sector and in range.
        this.light.lit = this.light.inSector && this.light.inRange;
    }
    
}
