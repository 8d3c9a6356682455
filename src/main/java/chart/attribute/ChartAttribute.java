/*
 * Defines a fixed catalogue of chart object attributes, each constant holding a display label, a
 * short lower-case code, a ValueType and a prose description, all stored once by the constructor.
 * The constants fall into three runs: general attributes, then attributes whose names start with
 * CAT and whose code is always "category", then a closing run built with empty strings and TEXT.
 * Codes repeat across constants, so a code alone does not single out one constant. Declaration
 * order fixes each constant's ordinal and the order in which values() lists them.
 */
package chart.attribute;

import static chart.attribute.ValueType.DECIMAL;
import static chart.attribute.ValueType.ENUMERATION;
import static chart.attribute.ValueType.INTEGER;
import static chart.attribute.ValueType.LIST;
import static chart.attribute.ValueType.TEXT;

/**
 * Every constant passes its arguments in the order label, code, value type, description; the
 * ValueType members are imported statically so each constant can name DECIMAL, LIST and the rest
 * without a prefix.
 */
public enum ChartAttribute {
    /**
     * LIST-typed; its code "addition" also appears, upper-cased, as the name ADDITION in the
     * closing run.
     */
    ADDMRK("Additional mark", "addition", LIST,
            "Shape and position of an additional board on a notice mark"),
    BNKWTW("Bank of the waterway", "bank", ENUMERATION,
            "Bank of the river (waterway)."),
    /**
     * BCNSHP, BOYSHP, BUISHP and TOPSHP all share the code "shape" and the ENUMERATION type, so
     * among these four only the constant, its label or its description tells them apart.
     */
    BCNSHP("Beacon shape", "shape", ENUMERATION,
            "The shape a beacon exhibits"),
    BOYSHP("Buoy shape", "shape", ENUMERATION,
            "The shape a buoy exhibits"),
    BUISHP("Building shape", "shape", ENUMERATION,
            "The specific shape of the building."),
    /**
     * DECIMAL, like the other depths, heights, distances and ranges in this run; its code
     * depth_buried matches the closing-run name DEPTH_BURIED once upper-cased.
     */
    BURDEP("Buried depth", "depth_buried", DECIMAL,
            "The depth below the sea bed to which an object is buried."),
    CALSGN("Call sign", "callsign", TEXT,
            "The designated call-sign of a radio station."),
    /**
     * The description is two literals joined with +; the second begins with a space so the words
     * "on" and "the" stay separated in the single resulting string.
     */
    COLOUR("Colour", "colour", LIST,
            "The property possessed by an object of producing different sensations on" +
                    " the eye as a result of the way it reflects or emits light."),
    /**
     * LIST like COLOUR; its code colour_pattern matches COLOUR_PATTERN in the closing run.
     */
    COLPAT("Colour Pattern", "colour_pattern", LIST,
            "A regular repeated design containing more than one colour"),
    /**
     * Tagged TEXT rather than INTEGER even though its description speaks of a channel number.
     */
    COMCHA("Communication channel", "channel", TEXT,
            "A channel number assigned to a specific radio frequency, frequencies or frequency band."),
    CONDTN("Condition", "condition", ENUMERATION,
            "The various conditions of buildings and other constructions."),
    /**
     * CONRAD and CONVIS share the opening word of their labels but get different codes,
     * reflectivity and conspicuity.
     */
    CONRAD("Conspicuous, radar", "reflectivity", ENUMERATION,
            "Relating to a features ability to be detected by radar."),
    CONVIS("Conspicuous, visually", "conspicuity", ENUMERATION,
            "Relating to a features ability to be clearly seen and identified"),
    DIRIMP("Direction of impact", "direction", ENUMERATION,
            "Direction of impact."),
    /**
     * DISIPD and DISIPU form a downstream and upstream pair, both DECIMAL, with codes
     * distance_down and distance_up.
     */
    DISIPD("Distance of impact, downstream", "distance_down", DECIMAL,
            "Downstream distance of the impact of an area, which is signed by notice marks. The distance is normally given on an additional mark left and/or right of the notice mark."),
    DISIPU("Distance of impact, upstream", "distance_up", DECIMAL,
            "Upstream distance of the impact of an area, which is signed by notice marks. The distance is normally given on an additional mark left and/or right of the notice mark."),
    /**
     * DISBK1 and DISBK2 carry codes distance_start and distance_end while their descriptions call
     * them the minimum and maximum distance; the closing run has the names DISTANCE_MIN and
     * DISTANCE_MAX rather than start and end.
     */
    DISBK1("Distance from notice mark, first", "distance_start", DECIMAL,
            "Minimum distance of the impact of an area, which is signed by notice marks. The distance is measured from the notice mark rectangular to the bank."),
    DISBK2("Distance from notice mark, second", "distance_end", DECIMAL,
            "Maximum distance of the impact of an area, which is signed by notice marks. The distance is measured from the notice mark rectangular to the bank."),
    /**
     * ELEVAT and HEIGHT both measure from a vertical datum, but ELEVAT gives the ground level and
     * HEIGHT the highest point; the code elevation matches ELEVATION in the closing run.
     */
    ELEVAT("Elevation", "elevation", DECIMAL,
            "The altitude of the ground level of an object, measured from a specified vertical datum."),
    ESTRNG("Estimated range of transmission", "estimated_range", DECIMAL,
            "The estimated range of a non-optical electromagnetic transmission."),
    /**
     * ENUMERATION with code exhibition; like LITCHR and LITVIS it describes a light, and the
     * closing run has a matching name, EXHIBITION.
     */
    EXCLIT("Exhibition condition of light", "exhibition", ENUMERATION,
            "The outward display of the light"),
    /**
     * FUNCTN and FNCTNM share the code "function" but differ in type, LIST here and ENUMERATION
     * for FNCTNM, so the code does not determine the value type.
     */
    FUNCTN("Function", "function", LIST,
            "A specific role that describes a feature."),
    FNCTNM("Function of a notice mark", "function", ENUMERATION,
            "Function of a notice mark."),
    HEIGHT("Height", "height", DECIMAL,
            "The value of the vertical distance to the highest point of the object, measured from a specified vertical datum."),
    /**
     * Its code is plain "clearance", unlike the vertical clearances further down, which use
     * clearance_height with suffixes.
     */
    HORCLR("Horizontal clearance", "clearance", DECIMAL,
            "The width of an object, such as a canal or a tunnel, which is available for safe navigation. This may, or may not, be the same as the total physical width of the object."),
    /**
     * HORLEN takes the longer axis and HORWID the shorter: for a rectangular object 30 by 12,
     * HORLEN is 30 and HORWID is 12.
     */
    HORLEN("Horizontal length", "length", DECIMAL,
            "A measurement of the longer of two linear axis."),
    HORWID("Horizontal width", "width", DECIMAL,
            "A measurement of the shorter of two linear axis."),
    INFORM("Information", "information", TEXT,
            "Any additional information of use to mariners"),
    LIFCAP("Lifting capacity", "maximum_load", DECIMAL,
            "The specific safe lifting capacity of an object."),
    /**
     * Code "character", matched by CHARACTER in the closing run; LITVIS beneath uses visibility,
     * matched by VISIBILITY.
     */
    LITCHR("Light characteristic", "character", ENUMERATION,
            "The typical behaviour associated with the light"),
    LITVIS("Light visibility", "visibility", ENUMERATION,
            "The specific visibility of a light, with respect to the light's intensity and ease of recognition."),
    MARSYS("Marks navigational - System of", "system", ENUMERATION,
            "The system of navigational buoyage a region complies with."),
    /**
     * One of only two INTEGER constants, the other being SIGFRQ; a co-located group of three
     * identical lights would give 3.
     */
    MLTYLT("Multiplicity of lights", "multiple", INTEGER,
            "The number of lights of identical character that exist as a co-located group."),
    NATCON("Nature of construction", "construction", ENUMERATION,
            "The building's primary construction material"),
    /**
     * NATSUR and NATQUA are both LIST with paired codes surface and surface_qualification, which
     * the closing run repeats as SURFACE and SURFACE_QUALIFICATION.
     */
    NATSUR("Nature of surface", "surface", LIST,
            "The general material which the land surface or the sea bed is composed."),
    NATQUA("Nature of surface - qualifying terms", "surface_qualification", LIST,
            "The nature of various forms of natural surface materials in terms of their size, morphology and consistency."),
    OBJNAM("Object name", "name", TEXT,
            "The individual name of an object."),
    /**
     * DECIMAL, measured from true north to the major axis, the same longer axis that HORLEN
     * measures.
     */
    ORIENT("Orientation", "orientation", DECIMAL,
            "The angular distance measured from true north to the major axis of the object."),
    /**
     * PERSTA and PEREND are tagged TEXT and form a pair through the codes start_date and end_date;
     * ValueType offers no date kind among its five members.
     */
    PERSTA("Periodic date start", "start_date", TEXT,
            "The start of the active period for a seasonal object (e.g., a buoy)."),
    PEREND("Periodic date end", "end_date", TEXT,
            "The end of the active period for a seasonal object (e.g., a buoy)."),
    PRODCT("Product", "product", LIST,
            "The various substances which are transported, stored or exploited."),
    RADIUS("Radius", "radius", DECIMAL,
            "The vector extending from the centre to the periphery of a circular or spherical object."),
    /**
     * TEXT although the description defines a physical length, in contrast to the DECIMAL measures
     * around it.
     */
    RADWAL("Radar wave length", "wavelength", TEXT,
            "The distance between two successive peaks (or other points of identical phase) on an electromagnetic wave in the radar band of the electromagnetic spectrum."),
    /**
     * RESTRN and CATREA describe the legal status of restricted areas in almost the same words,
     * yet use different codes, restriction and category; both are LIST.
     */
    RESTRN("Restriction", "restriction", LIST,
            "The official legal statute of each kind of restricted area."),
    /**
     * Since the limits run clockwise, a first limit of 350 and a second of 10 on a 360-degree
     * bearing scale describe a 20-degree sector across north, not a 340-degree one.
     */
    SECTR1("Sector limit one", "sector_start", DECIMAL,
            "The sector limit 1 specifies the first limit of the sector. The order of sector limit 1 and sector limit 2 is clockwise around the central object (e.g., a light)."),
    SECTR2("Sector limit two", "sector_end", DECIMAL,
            "The sector limit 2 specifies the second limit of the sector. The order of sector limit 1 and sector limit 2 is clockwise around the central object (e.g., a light)."),
    /**
     * INTEGER, while SIGPER two entries below is DECIMAL and SIGGRP and SIGSEQ are TEXT, so the
     * four signal attributes span three value types.
     */
    SIGFRQ("Signal frequency", "frequency", INTEGER,
            "The frequency of a signal, in Hertz."),
    /**
     * ENUMERATION, while CATFOG in the category run also classifies how a fog signal is generated,
     * under the code category.
     */
    SIGGEN("Signal generation", "generation", ENUMERATION,
            "The mechanism used to generate a fog signal."),
    SIGGRP("Signal group", "group", TEXT,
            "The number of signals, the combination of signals or the morse character(s) within one period of full sequence."),
    SIGPER("Signal period", "period", DECIMAL,
            "The time occupied by an entire cycle of intervals of light and eclipse."),
    SIGSEQ("Signal sequence", "sequence", TEXT,
            "The sequence of times occupied by intervals of light and eclipse for all 'light characteristics' except for occulting where the sequence of times is occupied by intervals of eclipse and light."),
    STATUS("Status", "status", LIST,
            "The condition of an object at a given instant in time"),
    TOPSHP("Topmark/daymark shape", "shape", ENUMERATION,
            "The shape a topmark or day mark exhibits"),
    /**
     * VALMXR and VALNMR are both DECIMAL ranges; the nominal one takes the bare code "range" and
     * the maximum one maximum_range.
     */
    VALMXR("Value of maximum range", "maximum_range", DECIMAL,
            "The extreme distance at which an object can be seen or a signal detected."),
    VALNMR("Value of nominal range", "range", DECIMAL,
            "The nominal range at which an object can be seen or a signal detected."),
    /**
     * VERCCL, VERCLR, VERCOP and VERCSA share the code stem clearance_height, with the suffixes
     * _closed, none, _open and _safe, and are all DECIMAL.
     */
    VERCCL("Vertical clearance, closed", "clearance_height_closed", DECIMAL,
            "The vertical clearance of an object in closed condition (e.g., a closed lifting bridge) measured from the plane towards the object overhead."),
    VERCLR("Vertical clearance", "clearance_height", DECIMAL,
            "The vertical clearance measured from the plane towards the object overhead."),
    VERCOP("Vertical clearance, open", "clearance_height_open", DECIMAL,
            "The vertical clearance of an object in opened condition (e.g., an opened lifting bridge) measured from the plane towards the object overhead."),
    VERCSA("Vertical clearance, safe", "clearance_height_safe", DECIMAL,
            "The safe vertical clearance measured from the plane towards the object overhead."),
    VERLEN("Vertical length", "vertical_length", DECIMAL,
            "The total vertical length of an object."),
    /**
     * ENUMERATION; its code water_level is one of those matched by a name in the closing run,
     * WATER_LEVEL.
     */
    WATLEV("Water level effect", "water_level", ENUMERATION,
            "The effect of the surrounding water on an object."),

    /**
     * Start of the category run: every CAT constant below uses the code "category", and its type
     * varies between LIST and ENUMERATION, for example LIST here and ENUMERATION for CATCAM.
     */
    CATACH("Category of anchorage", "category", LIST,
            "The categories of an anchorage area"),
    CATBRG("Category of bridge", "category", LIST,
            "Classification of structures spanning and providing passage over a gap or barrier, such as a river or roadway"),
    CATCAM("Category of cardinal mark", "category", ENUMERATION,
            "Cardinal marks are classified according to the quadrant of space they occupy."),
    CATCBL("Category of cable", "category", ENUMERATION,
            "Classification of the cable based on the services provided."),
    CATCHP("Category of checkpoint", "category", ENUMERATION,
            "Classification of a place where vehicles or travellers are stopped for identification or inspection"),
    CATCON("Category of conveyor", "category", ENUMERATION,
            "Classification of conveyor used for moving goods from one location to another."),
    CATCRN("Category of crane", "category", ENUMERATION,
            "Classification of machines used for hoisting and moving heavy objects"),
    CATDAM("Category of dam", "category", ENUMERATION,
            "Classification of a structure acting as barrier to water flow"),
    CATDIS("Category of distance mark", "category", ENUMERATION,
            "Classification of fixed and virtual distance marks"),
    CATDOC("Category of dock", "category", ENUMERATION,
            "Classification of vessel dock."),
    CATDPG("Category of dumping ground", "category", LIST,
            "Classification of an area based on the type of waste being disposed of."),
    CATFIF("Category of fishing facility", "category", ENUMERATION,
            "Classification of fishing facility provided based on different fishing methods."),
    CATFNC("Category of fenceline", "category", ENUMERATION,
            "Classification of a physical boundary"),
    CATFOG("Category of fog signal", "category", ENUMERATION,
            "Classification of the various means of generating the fog signal."),
    CATFOR("Category of fortified structure", "category", ENUMERATION,
            "Classification of the diffrent types of fortified structure"),
    CATFRY("Category of ferry", "category", ENUMERATION,
            "Classification of the manoeuvrability of the ferry vessel, not the various types of ferry vessel."),
    CATGAT("Category of gate", "category", ENUMERATION,
            "Classification of a structure that can be swung, drawn, or lowered to block an entrance or a passageway"),
    CATHAF("Category of harbour facility", "category", LIST,
            "Classification of harbour use."),
    CATHLK("Category of hulk", "category", LIST,
            "Classification of an old or unseaworthy ship used for a new function."),
    CATINB("Category of installation buoy", "category", ENUMERATION,
            "Classification of fixed installation buoy."),
    CATLAM("Category of lateral mark", "category", ENUMERATION,
            "Classification of lateral marks."),
    CATLIT("Category of light", "category", LIST,
            "Classification of different light types."),
    CATLMK("Category of landmark", "category", LIST,
            "Classification of prominent cultural and natural features in the landscape"),
    CATMFA("Category of marine farm/culture", "category", ENUMERATION,
            "Classification of an area of water devoted to the raising, breeding, or production of a specific aquatic animal"),
    CATMOR("Category of mooring/warping facility", "category", ENUMERATION,
            "Classification of a place or structure to which a vessel can be secured"),
    CATMPA("Category of military practice area", "category", LIST,
            "Classification of area by military use."),
    CATNAV("Category of navigation line", "category", ENUMERATION,
            "Classification of route guidance given to vessels."),
    CATNMK("Category of Notice Mark", "category", ENUMERATION,
            "Category of Notice Mark."),
    CATOBS("Category of obstruction", "category", ENUMERATION,
            "Classification of objects that impede movement."),
    CATOFP("Category of offshore platform", "category", LIST,
            "Classification of an offshore raised structure."),
    CATOLB("Category of oil barrier", "category", ENUMERATION,
            "Classification of barriers used to prevent the unwanted spread of oil across the sea surface."),
    CATPIL("Category of pilot boarding place", "category", ENUMERATION,
            "Classification of pilot boarding place."),
    CATPIP("Category of pipeline/pipe", "category", LIST,
            "Classsification of a pipe systems use"),
    CATPLE("Category of pile", "category", ENUMERATION,
            "Classification of pile, driven into the earth as a foundation or support for a structure"),
    CATPYL("Category of pylon", "category", ENUMERATION,
            "Classification of the pylon based on the service its supporting."),
    CATRAS("Category of radar station", "category", ENUMERATION,
            "Classification of radar station based on the services offered."),
    /**
     * Same LIST type as RESTRN, which carries a nearly identical description under the code
     * restriction.
     */
    CATREA("Category of restricted area", "category", LIST,
            "The official legal status of each kind of restricted area."),
    CATROS("Category of radio station", "category", LIST,
            "Classification of radio services offered by a radio station."),
    CATRSC("Category of rescue station", "category", LIST,
            "Classification of aid station based on life saving equipment."),
    CATRTB("Category of radar transponder beacon", "category", ENUMERATION,
            "Classification of radar transponder beacon based on functionality."),
    CATSCF("Category of small craft facility", "category", LIST,
            "Classification of services and facilities for the small craft user"),
    CATSEA("Category of sea area", "category", ENUMERATION,
            "Classification of an area based on its physical characteristics."),
    CATSIL("Category of silo/tank", "category", ENUMERATION,
            "Classification based on the product."),
    CATSIT("Category of signal station, traffic", "category", LIST,
            "Classification of station based on the traffic service provided."),
    CATSIW("Category of signal station, warning", "category", LIST,
            "Classification of station based on the warning service provided"),
    CATSLC("Category of shoreline construction", "category", ENUMERATION,
            "Classification of shoreline construction based on use."),
    CATSPM("Category of special purpose mark", "category", LIST,
            "Classification of an aid to navigation which signifies some special purpose."),
    CATTRK("Category of recommended track", "category", ENUMERATION,
            "Classification of track based on defining navigational marks."),
    CATTSS("Category of Traffic Separation Scheme", "category", ENUMERATION,
            "International classification of traffic separation scheme."),
    CATVEG("Category of vegetation", "category", LIST,
            "Classification of the plant life of an area or region."),
    CATWAT("Category of water turbulence", "category", ENUMERATION,
            "Classification of an unstable sea state."),
    CATWED("Category of weed/kelp", "category", ENUMERATION,
            "Classification of marine vegetation."),
    CATWRK("Category of wreck", "category", ENUMERATION,
            "Classification of a wrecked or ruined ship."),

    /**
     * Start of the closing run: each constant passes an empty label, code and description and the
     * TEXT type. Several names match an upper-cased code above, such as RESTRICTION and
     * WATER_LEVEL, while others, such as DISTANCE_MIN, SPEED_MAX and TRAFFIC_FLOW, match none.
     */
    RESTRICTION("", "", TEXT, ""),
    WATER_LEVEL("", "", TEXT, ""),
    VERTICAL_CLEARANCE("", "", TEXT, ""),
    COLOUR_PATTERN("", "", TEXT, ""),
    ELEVATION("", "", TEXT, ""),
    CONSTRUCTION("", "", TEXT, ""),
    CONDITION("", "", TEXT, ""),
    REFLECTIVITY("", "", TEXT, ""),
    SHAPE("", "", TEXT, ""),
    ITEM("", "", TEXT, ""),
    FUNCTION("", "", TEXT, ""),
    CLEARANCE("", "", TEXT, ""),
    SYSTEM("", "", TEXT, ""),
    CLEARANCE_HEIGHT_SAFE("", "", TEXT, ""),
    DEPTH_BURIED("", "", TEXT, ""),
    GENERATION("", "", TEXT, ""),
    GROUP("", "", TEXT, ""),
    PERIOD("", "", TEXT, ""),
    EXHIBITION("", "", TEXT, ""),
    CLEARANCE_HEIGHT("", "", TEXT, ""),
    /**
     * CLEARANCE_WIDTH and CLEARANCE_LENGTH have no code of that form above; HORCLR uses plain
     * "clearance".
     */
    CLEARANCE_WIDTH("", "", TEXT, ""),
    CHANNEL("", "", TEXT, ""),
    VISIBILITY("", "", TEXT, ""),
    PRODUCT("", "", TEXT, ""),
    FREQUENCY("", "", TEXT, ""),
    RANGE("", "", TEXT, ""),
    ORIENTATION("", "", TEXT, ""),
    SECTOR_END("", "", TEXT, ""),
    SECTOR_START("", "", TEXT, ""),
    DISTANCE_UP("", "", TEXT, ""),
    DISTANCE_MIN("", "", TEXT, ""),
    DISTANCE_MAX("", "", TEXT, ""),
    SEQUENCE("", "", TEXT, ""),
    WAVELENGTH("", "", TEXT, ""),
    /**
     * DEPTH_MIN and DEPTH_MAX match no code above; the only depth code is depth_buried.
     */
    DEPTH_MIN("", "", TEXT, ""),
    DEPTH_MAX("", "", TEXT, ""),
    WIDTH("", "", TEXT, ""),
    DISTANCE_DOWN("", "", TEXT, ""),
    CALLSIGN("", "", TEXT, ""),
    TRAFFIC_FLOW("", "", TEXT, ""),
    SURFACE("", "", TEXT, ""),
    SURFACE_QUALIFICATION("", "", TEXT, ""),
    IMPACT("", "", TEXT, ""),
    VERTICAL_CLEARANCE_OPEN("", "", TEXT, ""),
    VERTICAL_CLEARANCE_CLOSED("", "", TEXT, ""),
    MULTIPLE("", "", TEXT, ""),
    LENGTH("", "", TEXT, ""),
    CHARACTER("", "", TEXT, ""),
    CLEARANCE_LENGTH("", "", TEXT, ""),
    QUALITY("", "", TEXT, ""),
    ADDITION("", "", TEXT, ""),
    SPEED_MAX("", "", TEXT, ""),
    /**
     * The semicolon after CATEGORY ends the constant list so the fields and constructor can
     * follow.
     */
    CATEGORY("", "", TEXT, "");

    /**
     * The four fields are private and written only by the constructor, so each constant keeps the
     * values from its declaration.
     */
    private String label;
    private String code;
    /**
     * Tells which of the five ValueType kinds the attribute's values take; it is TEXT for every
     * constant in the closing run.
     */
    private ValueType valueType;
    private String description;

    /**
     * Enum constructors are implicitly private, so this runs once per constant, from the
     * declarations above, when the enum class initialises.
     */
    ChartAttribute(String label, String code, ValueType valueType, String description) {
        this.label = label;
        this.code = code;
        this.valueType = valueType;
        this.description = description;
    }
}
