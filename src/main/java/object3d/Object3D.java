/*
 * Builds a triangle mesh object and places it in a scene each frame. Triangles are added through
 * the addTriangle chain into MeshData and VertexBuffer arrays, and objects can be merged or
 * copied. build() sets the center and an eight-vertex bounding box, and prepareBuild() creates the
 * render queue once. renderVisible then composes the world matrix from position, local,
 * translation and origin matrices plus the parent chain, culls against the scene frustum, and
 * queues entries with a texture sort key or a depth. The static scratch matrices, vectors and pick
 * lists are shared by all instances.
 */
package object3d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Object3D implements Serializable {

    /**
     * pickAndSubmit uses this instead of the scene's pick state when the object is not pickable.
     * The pick loop also checks pickable, so no picks are read from it.
     */
    private static final PickState emptyShape = new PickState(0);

    /** the unique serial number to order objects */
    private static int objectCounter = 0;

    static int debugCounter = 0;

    /**
     * Shared by every instance and cleared at the start of each pick pass. Its contents last only
     * until the next object's pickAndSubmit. It holds float[2] rows of {squared distance, pick
     * index} that are borrowed from pickBuffer.
     */
    private static ArrayList pickCandidates = new ArrayList<>();
    /**
     * Row s is reused as the candidate entry for pick index s. It grows to pickCount rows when
     * more picks arrive than it has rows, and it starts with 8.
     */
    private static float[][] pickBuffer = new float[8][2];

    /**
     * Six scratch matrices created on first use. They serve the render thread, or every thread
     * while Scene.renderThread is null, through getTempMatrix.
     */
    private static transient MaterialProvider[] matrixPool = null;
    /**
     * Maps a thread id to that thread's own six scratch matrices. It is only touched while holding
     * the Object3D class lock.
     */
    private static transient HashMap threadMatrixCache = null;

    /**
     * Receives the world-space center in pickAndSubmit, so its value is overwritten by each
     * object's pick pass.
     */
    private static Vector3 tempPoint = new Vector3();
    /**
     * Scratch target for getCenterInto's world matrix. The result is copied into the caller's
     * vector before the next call reuses it.
     */
    private static MaterialProvider tempMatrixB = new MaterialProvider();
    /**
     * Scratch target used by transformCenter for the pick pass.
     */
    private static MaterialProvider tempMatrixA = new MaterialProvider();
    /**
     * Created on first use in renderVisible's uniform-scale path, where it holds the inverted view
     * matrix multiplied by scaleFactor.
     */
    private static MaterialProvider tempMatrix = null;

    private static transient float[] bufferA = null;
    private static transient float[] bufferB = null;

    /**
     * setPriority stores the value here. A value of 0 or more also turns on sortOverride, which
     * switches renderVisible from the texture sort key to center depth.
     */
    int priority;

    /** the object's center point */
    float centerX, centerY, centerZ;

    /**
     * Set by setBoundingBox and by build on static meshes that already have a box. renderVisible
     * only runs the frustum test while this is true; otherwise the object is never culled.
     */
    boolean frustumCheckNeeded;
    boolean hasPendingSort;
    /**
     * Set when renderVisible finds the object inside the frustum. init resets it to false.
     */
    boolean wasRendered;

    /**
     * Smallest vertex index used by a non-degenerate triangle. It starts at 0 and is only lowered
     * in addTriangleFull.
     */
    private int minVertex;
    /**
     * Largest vertex index used by a non-degenerate triangle, raised in addTriangleFull.
     */
    private int maxVertex;

    /** the pivot point of the object's transformations */
    float positionX, positionY, positionZ;

    /**
     * When true, renderVisible orders entries by the view-space z of the center instead of the
     * texture-based sort key.
     */
    boolean sortOverride;

    /** The material associated with this object */
    transient Material material;

    /**
     * colorRed, colorGreen and colorBlue only take values that setColorObject has checked to lie
     * in 0..255.
     */
    private int colorRed;
    boolean cullBackFaces;
    private int colorGreen;
    boolean visible;
    private int colorBlue;
    /**
     * setPickable(0) makes this true and setPickable(1) makes it false. pickAndSubmit skips all
     * pick gathering when it is false.
     */
    boolean pickable;
    boolean flagOne;
    boolean flagTwo;
    boolean dirty;
    boolean isStatic;

    /** the vertex buffer */
    VertexBuffer vertexData;
    boolean lit;
    /** the central geometry object */
    MeshData geometry;
    boolean doubleSided;
    /** The scene this object belongs to, if any */
    Scene scene;
    /**
     * When true, computeWorldMatrix returns cachedMatrix if one exists and stores each matrix it
     * computes. renderVisible then takes its model matrix from computeWorldMatrix, except with
     * uniform scale.
     */
    boolean matrixCached;

    /**
     * Product of every factor applied through scaleBy, starting at 1 in init. setScale turns an
     * absolute scale into a factor relative to this value.
     */
    private float scaleFactor;

    /** the textures referenced by the polygons */
    int[] textureIds;
    /**
     * When true, the local matrix is ignored. The inverse of the view matrix scaled by scaleFactor
     * takes its place, and parent handling goes through applyParentTransformUniform.
     */
    private boolean uniformScale;
    /**
     * One row per extra texture slot (ConfigStatic.texSlots - 1 rows), indexed by polygon. When
     * addTriangleFull creates the rows, it fills them with -1 for unused entries.
     */
    int[][] textureSetIds;
    /**
     * Parallel to textureSetIds: the texture index of each extra layer per polygon, taken from
     * batch.texIndices.
     */
    int[][] textureSetCoords;

    /** the parent objects if present */
    Object3D[] parentObjects;

    int layer = 0;
    float opacity = 0.0F;
    /**
     * Copied from objectCounter in init and also used as the default name suffix. getSortGroup and
     * the sort key in renderVisible both use serialNumber - 2.
     */
    int serialNumber = 0;

    /** the object's name */
    String name = "";

    /**
     * Number of texture layers, raised to the largest batch.count seen in addTriangleFull.
     * hasTextureSetChange scans layers 1 to passCount - 1.
     */
    int passCount = 0;
    boolean hasTextureSets = false;

    /** The current amount of parent objects */
    int parentCount = 0;

    boolean active = true;
    /**
     * List of RenderEntry items, created by prepareBuild. Because prepareBuild returns early once
     * the list exists, an object is prepared only once. renderVisible and addRenderEntry require
     * it to be non-null.
     */
    transient ArrayList renderQueue = null;
    /**
     * Set from prepareBuild's isSubmit argument. pickAndSubmit only submits the object, or its
     * parent, while this is true.
     */
    boolean submitted = false;
    /**
     * Set by checkSubmitted once submitted is true, or by a child in pickAndSubmit. Together with
     * submitted, it triggers renderer.submit.
     */
    boolean childrenSubmitted = false;
    /**
     * Computed in prepareBuild from the submit flag, render pass, polygon count and extra list, or
     * forced by forceBuild.
     */
    boolean needsSort = true;
    boolean forceBuild = false;
    int cachedIndex = -1;
    /**
     * When false, buildTextureSets neither clears the texture sets nor finishes the geometry.
     */
    boolean autoBuild = true;
    /**
     * Eight rows of {depth, screen x, negated screen y, negated screen z, red, green, blue}, with
     * the colors scaled to 0..1. Column 0 holds -9999 in rows that received no hit this pass.
     */
    transient float[][] hitData = null;
    boolean renderPending = false;
    boolean spareFlag = false;
    /**
     * Separate from parentObjects. When set, renderVisible reads queue entries from this object's
     * renderQueue, and the sort key and submission logic also use it.
     */
    Object3D parent = null;

    /** the combined transformation matrix */
    MaterialProvider combinedMatrix = new MaterialProvider();

    ArrayList extras = null;
    boolean reserveFlag = false;

    private int[] tempSortBuffer = null;
    private int sortValue = 0;
    private int lastHitPolygon = -1;

    /**
     * Rotation and scale of the object, applied about the pivot (positionX/Y/Z). scaleBy,
     * rotateX/Y/Z and applyProjection all modify it in place.
     */
    private MaterialProvider localMatrix = new MaterialProvider();
    /**
     * Only row 3, the translation, is read when composing the world matrix. It is added after the
     * local matrix.
     */
    private MaterialProvider translationMatrix = new MaterialProvider();
    /**
     * Row 3 is added to the translation of the world matrix. For a parent, it is also subtracted
     * before that parent's local matrix, so it shifts the parent's pivot.
     */
    private MaterialProvider originMatrix = new MaterialProvider();
    /**
     * renderVisible replaces it with the frustum's matrix each call. computeWorldMatrix's
     * uniform-scale path inverts whatever renderVisible last stored here.
     */
    private MaterialProvider viewMatrix = new MaterialProvider();
    /**
     * Scratch matrix in which renderVisible builds the model matrix and then appends the camera
     * offset and view.
     */
    private MaterialProvider cameraMatrix = new MaterialProvider();
    private MaterialProvider spareMatrix = new MaterialProvider();

    /**
     * When true, addTriangleFull takes vertex indices from the caller's indices array instead of
     * searching by position. Without an array, every corner becomes a new vertex.
     */
    private boolean usesExternalIndices = false;

    /** the cached transformation matrix */
    private MaterialProvider cachedMatrix = null;
    /**
     * Cleared together with cachedMatrix in invalidateCachedMatrix.
     */
    private MaterialProvider pendingMatrix = null;
    /**
     * invalidateCachedMatrix parks the old cache matrix here. computeWorldMatrix then refills and
     * reuses this object instead of allocating a new copy.
     */
    private MaterialProvider cachedMatrixBackup = null;
    private MaterialProvider pendingMatrixBackup = null;

    private boolean hasDepthSort = false;
    private float boundingRadius = -1.0F;
    /**
     * Created on first call to getHandle and reused after that.
     */
    private transient ObjectEditor objectHandle = null;
    private int clipState = 0;
    private Object userData = null;

    boolean hasPrototype = false;
    boolean isBuilding = false;
    boolean isBuilt = false;
    boolean allowClipping = true;
    boolean singleTextureSet = false;

    private Color2 color = new Color2();
    private transient HashSet tagSet = null;
    /**
     * Caps both the sorted candidate list and the number of hitData rows filled. It is 8, matching
     * the eight rows of hitData.
     */
    private int maxPickResults = 8;

    MaterialProvider auxMatrix = null;
    /**
     * While false, updateCenter also moves the pivot position to the mesh center. rebuildGeometry
     * and applyTransform set it back to false after changing the vertices.
     */
    boolean matrixUpToDate = false;
    transient RenderState renderState = null;
    /**
     * -1 means not yet checked, 0 means no extra texture layer is loaded, and a value above 0 is
     * the first layer found loaded. setTexture resets it to -1 so hasTextureSetChange scans again.
     */
    transient int cachedTexIndex = -1;

    private transient Vector3 tempVecA = null;
    private transient Vector3 tempVecB = null;
    private transient Vector3 tempVecC = null;
    private transient ObjectData objectData = null;
    private transient float[] transformBuffer = null;
    /**
     * Reused by setColorRgb, so repeated calls update one Color2 instead of allocating a new one.
     */
    private Color2 colorObj = null;

    public Object3D(int triangles) {
        init(triangles);
    }

    /**
     * Sizes the new object from the larger of the source's textureIds length, polygon count and
     * index count / 3, plus 8 spare triangles, e.g. 100 gives init(108). A null source, or one
     * without textureIds, yields an empty object and nothing is copied.
     */
    public Object3D(Object3D source, boolean sharedMesh) {
        int triangles = 0;
        if (source != null) {
            int[] sourceTextures = source.textureIds;
            if (sourceTextures != null) {
                // indexCount / 3 counts degenerate triangles too, because they use index slots
                // without adding polygons. Taking the maximum gives enough room for every array
                // copied from the source.
                triangles = Math.max(sourceTextures.length,
                        Math.max(source.geometry.polygonCount, source.geometry.indexCount / 3));
            }
        }
        init(triangles + 8);
        // An empty source, or one whose textureIds array has length 0, leaves the new object with
        // its fresh geometry only.
        if (triangles != 0) {
            copyFrom(source, sharedMesh);
        }
    }

    public static Object3D create() {
        // init(0) creates only a one-entry MeshData; no VertexBuffer or textureIds array is made.
        return new Object3D(0);
    }


    /**
     * Fills an object that init has already sized from other: the mesh is shared or deep-copied,
     * then UVs, texture sets, flags, pivot, center, color and matrices are copied. The arrays of
     * this object must be at least as large as other's.
     */
    private void copyFrom(Object3D other, boolean sharedMesh) {
        if (sharedMesh) {
            MeshData sourceMesh = other.geometry;

            // Sharing needs the normal arrays. If they are null, the method returns after logging
            // and this object keeps the empty mesh from init with nothing else copied.
            if (sourceMesh.normX == null) {
                Logger.log("Can't use a mesh for a new object that has already been stripped!", 0);
                return;
            }
            geometry = sourceMesh;
        }
        else {
            geometry = other.geometry.copyMesh(true);
        }
        if (other.hasVertexBuffer()) {
            vertexData.allocateExtraData();
            float[] sourceData = other.vertexData.extraData;
            System.arraycopy(sourceData, 0, vertexData.extraData, 0, sourceData.length);
        }
        VertexBuffer otherVB = other.vertexData;
        int vertexCount = otherVB.count;

        // Base UVs are copied per index slot for the source buffer's count.
        for (int i = 0; i < vertexCount; ++i) {
            vertexData.texU[i] = otherVB.texU[i];
            vertexData.texV[i] = otherVB.texV[i];
        }
        if (other.vertexData.texSetU != null) {
            vertexData.allocateTextureSets();

            // Copies only as many texture slots as both buffers have.
            int count = Math.min(otherVB.texSetU.length, vertexData.texSetU.length);
            for (int slot = 0; slot < count; ++slot) {
                for (int vertex = 0; vertex < other.vertexData.count; ++vertex) {
                    vertexData.texSetU[slot][vertex] = otherVB.texSetU[slot][vertex];
                    vertexData.texSetV[slot][vertex] = otherVB.texSetV[slot][vertex];
                }
            }
        }

        passCount = other.passCount;
        hasTextureSets = other.hasTextureSets;

        geometry.staticMesh = other.geometry.staticMesh;
        // The vertex buffer was created against the mesh from init, so it has to be pointed at the
        // shared or copied mesh.
        this.vertexData.attachMesh(geometry);
        this.sortOverride = other.sortOverride;
        this.layer = other.layer;
        this.cullBackFaces = other.cullBackFaces;
        this.visible = other.visible;
        this.isStatic = other.isStatic;
        this.scene = other.scene;
        this.minVertex = other.minVertex;
        this.maxVertex = other.maxVertex;
        this.matrixCached = other.matrixCached;
        this.hasDepthSort = other.hasDepthSort;
        this.boundingRadius = other.boundingRadius;
        this.uniformScale = other.uniformScale;
        this.matrixUpToDate = other.matrixUpToDate;

        if (other.textureSetIds != null) {
            // New rows start at 0. Slots beyond the source's row count are set to -1 below.
            if (textureSetIds == null) {
                textureSetIds = new int[ConfigStatic.texSlots - 1][textureIds.length];
                textureSetCoords = new int[ConfigStatic.texSlots - 1][textureIds.length];
            }
            int count = Math.min(other.textureSetIds.length, textureSetIds.length);
            for (int s = 0; s < count; s++) {
                System.arraycopy(other.textureSetIds[s], 0, this.textureSetIds[s], 0, other.textureSetIds[s].length);
                System.arraycopy(other.textureSetCoords[s], 0, this.textureSetCoords[s], 0, other.textureSetCoords[s].length);
            }
            // unused slots are set to -1
            for (int s = count; s < textureSetIds.length; s++) {
                int length = textureSetIds[s].length;
                for (int t = 0; t < length; t++) {
                    textureSetIds[s][t] = -1;
                }
            }
        }
        // Polygon texture ids are copied; this object's array is at least as long because init
        // sized it from the source.
        System.arraycopy(other.textureIds, 0, this.textureIds, 0, other.textureIds.length);

        System.arraycopy(other.parentObjects, 0, this.parentObjects, 0, other.parentObjects.length);

        this.priority = other.priority;

        this.positionX = other.positionX;
        this.positionY = other.positionY;
        this.positionZ = other.positionZ;

        this.centerX = other.centerX;
        this.centerY = other.centerY;
        this.centerZ = other.centerZ;

        this.frustumCheckNeeded = other.frustumCheckNeeded;

        this.colorRed = other.colorRed;
        this.colorGreen = other.colorGreen;
        this.colorBlue = other.colorBlue;
        // The same Color2 instance is assigned, so both objects refer to one color object.
        this.color = other.color;

        // Copies are taken so that rotating or moving the new object leaves the source's matrices
        // unchanged.
        this.localMatrix = other.localMatrix.copy();
        this.translationMatrix = other.translationMatrix.copy();
        this.originMatrix = other.originMatrix.copy();

        this.lit = other.lit;

        this.userData = other.userData;
        this.singleTextureSet = other.singleTextureSet;
        this.scaleFactor = other.scaleFactor;
    }

    /**
     * Writes the world-space center into output, using the shared tempMatrixA as scratch.
     */
    private void transformCenter(Vector3 output) {
        transformPoint(centerX, centerY, centerZ, output, null, tempMatrixA);
    }

    /** Returns one of six temporary matrices; threads other than the render thread get their own set. */
    private MaterialProvider getTempMatrix(int index) {
        // While no render thread is registered, every thread uses the shared pool in the else
        // branch.
        if (Scene.renderThread != null && Thread.currentThread() != Scene.renderThread) {
            synchronized (Object3D.class) {
                if (threadMatrixCache == null) {
                    Logger.info("Creating new matrix cache!");
                    threadMatrixCache = new HashMap<>();
                }
                Long id = Thread.currentThread().getId();
                MaterialProvider[] result = (MaterialProvider[]) threadMatrixCache.get(id);
                if (result == null) {
                    // A new thread arriving while more than two threads have entries clears all of
                    // them, so only a few arrays exist at once. Threads that lost their arrays get
                    // fresh ones on their next call.
                    if (threadMatrixCache.size() > 2) {
                        Logger.info("Clearing matrix cache!");
                        threadMatrixCache.clear();
                    }
                    result = new MaterialProvider[]{new MaterialProvider(), new MaterialProvider(), new MaterialProvider(),
                            new MaterialProvider(), new MaterialProvider(), new MaterialProvider()};
                    threadMatrixCache.put(id, result);
                }
                return result[index];
            }
        } else {
            if (matrixPool == null) {
                matrixPool = new MaterialProvider[6];
                matrixPool[0] = new MaterialProvider();
                matrixPool[1] = new MaterialProvider();
                matrixPool[2] = new MaterialProvider();
                matrixPool[3] = new MaterialProvider();
                matrixPool[4] = new MaterialProvider();
                matrixPool[5] = new MaterialProvider();
            }
            return matrixPool[index];
        }
    }

    private void init(int triangles) {
        // Both 0 and -1 give an empty object with a one-entry mesh, and neither vertexData nor
        // textureIds is created.
        if (triangles != -1 && triangles != 0) {
            // Three index slots per triangle plus 8 spare, e.g. 10 triangles give 38. The spare
            // slots leave room for the bounding box vertices.
            int size = triangles * 3 + 8;
            geometry = new MeshData(size);
            vertexData = new VertexBuffer(size, geometry);
            textureIds = new int[triangles];
        }
        else {
            geometry = new MeshData(1);
        }

        parentObjects = new Object3D[ConfigStatic.maxParents];
        parentCount = 0;
        wasRendered = false;
        localMatrix.identity();
        translationMatrix.identity();
        originMatrix.identity();
        positionX = 0;
        positionY = 0;
        positionZ = 0;
        centerX = 0;
        centerY = 0;
        centerZ = 0;
        // Serial numbers follow creation order and also form the default name, e.g. "object7".
        serialNumber = objectCounter;
        objectCounter = serialNumber + 1;
        name = "object" + serialNumber;

        geometry.polygonCount = 0;
        flagOne = false;
        flagTwo = false;
        uniformScale = false;
        hasPendingSort = false;
        pickable = true;
        matrixCached = false;
        dirty = false;
        // The render flags and color are reset only for objects that can hold triangles.
        if (triangles != 0) {
            cullBackFaces = false;
            priority = 0;
            sortOverride = false;
            isStatic = false;
            visible = true;
            lit = true;
            doubleSided = false;
            colorRed = 0;
            colorGreen = 0;
            colorBlue = 0;
            color = new Color2();
            frustumCheckNeeded = false;
        }
        scaleFactor = 1f;
    }

    /**
     * Sums polygons and index slots of all inputs to size the result. For example, 10 polygons
     * with 30 indices plus 4 polygons with 15 indices give max(14, 45 / 3) = 15 triangles. The
     * array elements are set to null after copying, and the result is static only if every input
     * is.
     */
    public static Object3D merge(Object3D... objects) {
        int polygons = 0;
        int indices = 0;
        for (int i = 0; i < objects.length; i++) {
            MeshData sourceMesh = objects[i].geometry;
            polygons += sourceMesh.polygonCount;
            indices += sourceMesh.indexCount;
        }
        int triangles = Math.max(polygons, indices / 3);
        Object3D target = new Object3D(triangles);
        boolean allStatic = true;
        for (int o = 0; o < objects.length; o++) {
            Object3D s = objects[o];
            allStatic &= s.geometry.staticMesh;
            s.copyGeometryTo(target);
            objects[o] = null;
        }
        target.geometry.staticMesh = allStatic;
        return target;
    }


    /**
     * The two-object form of merge. Null input logs and returns null, and the arguments are left
     * untouched.
     */
    public static Object3D mergeObjects(Object3D object2, Object3D object3) {
        if (object2 == null || object3 == null) {
            Logger.log("Can't merge null!", 0);
            return null;
        }
        int polygons = object2.geometry.polygonCount + object3.geometry.polygonCount;
        int indices = object2.geometry.indexCount + object3.geometry.indexCount;
        int size = Math.max(polygons, indices / 3);
        Object3D result = new Object3D(size);
        object2.copyGeometryTo(result);
        object3.copyGeometryTo(result);
        result.geometry.staticMesh = object2.geometry.staticMesh && object3.geometry.staticMesh ? true : false;
        return result;
    }

    /**
     * Applies each parent's transform to matrix in place and returns it. For each parent, it moves
     * to the parent's pivot (-position - origin), applies the parent's local matrix, then moves
     * back with translation and origin added, e.g. position (1,0,0) and translation (0,2,0) give
     * (-1,0,0) then (1,2,0). It recurses through grandparents.
     */
    private final MaterialProvider applyParentTransform(MaterialProvider matrix) {
        MaterialProvider temp = getTempMatrix(2);
        for (int i = 0; i < parentCount; i++) {
            Object3D parentObject = parentObjects[i];
            // Scratch index 2 is shared with the recursive call below. Resetting it at the start
            // of each iteration keeps the recursion from disturbing it.
            temp.identity();
            float[] originRow = parentObject.originMatrix.data[3];
            float[] translationRow = parentObject.translationMatrix.data[3];
            float originX = originRow[0];
            float originY = originRow[1];
            float originZ = originRow[2];
            float[] tempRow = temp.data[3];

            tempRow[0] = -parentObject.positionX - originX;
            tempRow[1] = -parentObject.positionY - originY;
            tempRow[2] = -parentObject.positionZ - originZ;

            matrix.multiply(temp);
            matrix.multiply(parentObject.localMatrix);

            tempRow[0] = parentObject.positionX + translationRow[0] + originX;
            tempRow[1] = parentObject.positionY + translationRow[1] + originY;
            tempRow[2] = parentObject.positionZ + translationRow[2] + originZ;

            matrix.multiply(temp);
            if (parentObject.parentCount != 0) {
                matrix = parentObject.applyParentTransform(matrix);
            }
        }
        return matrix;
    }

    /**
     * For uniform scaling under parents. The parent-chain result is moved to the origin,
     * multiplied by the inverse of its own rotation part and by the rotation part of the incoming
     * matrix, then moved back. The parents' rotations cancel out while their translation is kept.
     */
    private final MaterialProvider applyParentTransformUniform(MaterialProvider matrix) {
        MaterialProvider temp = getTempMatrix(3);
        temp.set(matrix);

        MaterialProvider tempInvert = getTempMatrix(4);

        MaterialProvider result = this.applyParentTransform(matrix);
        MaterialProvider resultCopy = getTempMatrix(5);
        resultCopy.set(result);

        // Own scale multiplied by the scale of every ancestor.
        float myScale = this.applyParentScale(getScale());

        tempInvert.identity();
        float[] data = result.data[3];

        float xp = -data[0];
        float yp = -data[1];
        float zp = -data[2];
        float[] finalPos = tempInvert.data[3];

        finalPos[0] = xp;
        finalPos[1] = yp;
        finalPos[2] = zp;

        result.multiply(tempInvert);
        // invertTo inverts the whole parent-chain matrix; zeroing row 3 below leaves only the
        // inverse rotation part.
        resultCopy.invertTo(tempInvert);

        finalPos = tempInvert.data[3];

        finalPos[0] = 0;
        finalPos[1] = 0;
        finalPos[2] = 0;
        finalPos[3] = 1;

        result.multiply(tempInvert);

        finalPos = temp.data[3];

        finalPos[0] = 0;
        finalPos[1] = 0;
        finalPos[2] = 0;
        finalPos[3] = 1;

        result.multiply(temp);

        tempInvert.identity();

        finalPos = tempInvert.data[3];

        finalPos[0] = -xp;
        finalPos[1] = -yp;
        finalPos[2] = -zp;

        result.multiply(tempInvert);

        // Divides by myScale times the own scale. For example, own scale 2 under one parent of
        // scale 3 gives myScale 6 and a factor of 1/12.
        result.scale(1f / (myScale * getScale()));

        return result;
    }

    /**
     * Multiplies scale by the scale of every ancestor, depth first. For example, own 2, parent 3
     * and grandparent 0.5 give 3.
     */
    private final float applyParentScale(float scale) {
        for (int i = 0; i < parentCount; i++) {
            Object3D parentObject = parentObjects[i];
            scale *= parentObject.getScale();
            if (parentObject.parentCount != 0) {
                scale = parentObject.applyParentScale(scale);
            }
        }
        return scale;
    }

    /**
     * Appends this mesh to target after target's current contents. Index slots, vertices and
     * polygons are shifted by target's current indexCount, vertexCount and polygonCount, and the
     * counts are then advanced so the next source appends after this one. target must have
     * capacity for the sum.
     */
    private final void copyGeometryTo(Object3D target) {
        int indexOffset = target.geometry.indexCount;
        int vertexOffset = target.geometry.vertexCount;
        int polygonOffset = target.geometry.polygonCount;

        if (vertexData != null && vertexData.texSetU != null) {
            target.hasTextureSets = true;
            target.passCount = Math.max(target.passCount, this.passCount);

            target.vertexData.allocateTextureSets();
            // Copies every extra slot, so this object's texture-set arrays need
            // ConfigStatic.texSlots - 1 rows, as target's do.
            for (int t = 0; t < ConfigStatic.texSlots - 1; ++t) {
                float[] targetU = target.vertexData.texSetU[t];
                float[] targetV = target.vertexData.texSetV[t];
                float[] ownU = vertexData.texSetU[t];
                float[] ownV = vertexData.texSetV[t];
                for (int i = 0; i < geometry.indexCount; i++) {
                    targetU[i + indexOffset] = ownU[i];
                    targetV[i + indexOffset] = ownV[i];
                }
            }
        }

        if (this.textureSetIds != null) {
            for (int t = 0; t < ConfigStatic.texSlots - 1; t++) {
                if (target.textureSetIds == null) {
                    target.textureSetIds = new int[ConfigStatic.texSlots - 1][target.textureIds.length];
                    target.textureSetCoords = new int[ConfigStatic.texSlots - 1][target.textureIds.length];
                }
                // Polygon ids go to the same polygon positions as the polygons themselves, which
                // start at polygonOffset.
                System.arraycopy(this.textureSetIds[t], 0, target.textureSetIds[t], polygonOffset, geometry.polygonCount);
                System.arraycopy(this.textureSetCoords[t], 0, target.textureSetCoords[t], polygonOffset, geometry.polygonCount);
            }
        }

        if (vertexData != null) {
            float[] targetU = target.vertexData.texU;
            float[] targetV = target.vertexData.texV;
            int[] targetTags = target.geometry.vertexTags;

            float[] ownU = vertexData.texU;
            float[] ownV = vertexData.texV;
            int[] ownTags = geometry.vertexTags;
            int max = geometry.indexCount;

            for (int i = 0; i < max; i++) {
                targetU[i + indexOffset] = ownU[i];
                targetV[i + indexOffset] = ownV[i];
                // Vertex references are shifted because this object's vertices land after target's
                // existing vertexCount.
                targetTags[i + indexOffset] = ownTags[i] + vertexOffset;
            }
        }
        if (geometry != null) {

            int polygons = geometry.polygonCount;
            int[][] targetPolygons = target.geometry.polyIndices;
            int[][] ownPolygons = geometry.polyIndices;

            for (int i = 0; i < polygons; i++) {
                int[] targetPolygon = targetPolygons[i + polygonOffset];
                int[] ownPolygon = ownPolygons[i];
                // Polygons store index-slot positions, so they shift by indexOffset, not by
                // vertexOffset.
                targetPolygon[0] = ownPolygon[0] + indexOffset;
                targetPolygon[1] = ownPolygon[1] + indexOffset;
                targetPolygon[2] = ownPolygon[2] + indexOffset;
            }

            int vertexCount = geometry.vertexCount;
            // vertices of the bounding box are not copied
            int count = geometry.rangeStart;

            // rangeStart 0 means no bounding box was appended, so all vertices are real. For
            // example, 20 vertices with a box at 12 to 19 copy only 12.
            if (count == 0) {
                count = vertexCount;
            }

            float[] targetPosX = target.geometry.posX;
            float[] targetPosY = target.geometry.posY;
            float[] targetPosZ = target.geometry.posZ;
            float[] targetNormX = target.geometry.normX;
            float[] targetNormY = target.geometry.normY;
            float[] targetNormZ = target.geometry.normZ;

            float[] ownPosX = geometry.posX;
            float[] ownPosY = geometry.posY;
            float[] ownPosZ = geometry.posZ;
            float[] ownNormX = geometry.normX;
            float[] ownNormY = geometry.normY;
            float[] ownNormZ = geometry.normZ;

            for (int i = 0; i < count; i++) {
                targetPosX[i + vertexOffset] = ownPosX[i];
                targetPosY[i + vertexOffset] = ownPosY[i];
                targetPosZ[i + vertexOffset] = ownPosZ[i];

                targetNormX[i + vertexOffset] = ownNormX[i];
                targetNormY[i + vertexOffset] = ownNormY[i];
                targetNormZ[i + vertexOffset] = ownNormZ[i];
            }

            int amount = geometry.polygonCount;
            int[] ownTextures = textureIds;
            if (ownTextures != null) {
                // Objects without a textureIds array leave target's ids at these positions
                // unchanged.
                System.arraycopy(ownTextures, 0, target.textureIds, polygonOffset, amount);
            }

            target.geometry.polygonCount += geometry.polygonCount;
            target.geometry.vertexCount += count;
            target.geometry.indexCount += geometry.indexCount;
        }

    }

    private void ensureRenderQueue() {
        if (renderQueue == null) {
            // Capacity 1, because objects often use a single render entry.
            renderQueue = new ArrayList<>(1);
        }
    }


    public void setScale(float scale) {
        // Converts the absolute scale into a factor on the current scale. For example, a current 2
        // and a target 3 give 1.5, and scaleBy brings scaleFactor to 3. A factor below 1e-4 is
        // raised to 1e-4, so scaleFactor then ends above the requested value.
        if (scaleFactor != 0 && scale > 0) {
            float factor = scale / scaleFactor;
            // limit value
            if (factor < 1E-4f) factor = 1E-4f;
            scaleBy(factor);
        }
        else {
            Logger.log("Invalid scale!", 0);
        }
    }

    public void setOpacity(float pOpacity) {
        opacity = pOpacity;
    }

    public void enableExternalIndices() {
        usesExternalIndices = true;
    }

    public void setDoubleSided(boolean doubleSided) {
        this.doubleSided = doubleSided;
    }


    /**
     * Turns caching on and drops the current cached matrices. The old matrix objects are kept as
     * backups unless backups already exist, so the next computeWorldMatrix recomputes and refills
     * the cache without allocating.
     */
    public void invalidateCachedMatrix() {
        matrixCached = true;
        if (cachedMatrixBackup == null) {
            cachedMatrixBackup = cachedMatrix;
        }
        if (pendingMatrixBackup == null) {
            pendingMatrixBackup = pendingMatrix;
        }
        cachedMatrix = null;
        pendingMatrix = null;
    }


    public void setTexture(String textureName) {
        // Reset so hasTextureSetChange scans the layers again.
        this.cachedTexIndex = -1;
        int texId = TextureManager.getInstance().findTextureIndex(textureName);
        if (texId != -1) {
            // Every polygon slot gets the same id, including slots beyond polygonCount. An unknown
            // name changes nothing.
            int max = textureIds.length;
            for (int i = 0; i < max; i++) {
                textureIds[i] = texId;
            }
        }
        else {
            Logger.log("Tried to set an undefined texture: " + textureName, 0);
        }
    }

    public void setTranslationMatrix(MaterialProvider matrix) {
        this.translationMatrix = matrix;
    }

    public Color2 getColor() {
        return color;
    }

    public void setPriority(int sort) {
        // Any negative value restores the texture-based sort key.
        priority = sort;
        // a custom sort process needs to be executed
        if (sort >= 0) sortOverride = true;
        else sortOverride = false;
    }


    public Vector3 getCenter() {
        return Vector3.of(centerX, centerY, centerZ);
    }

    public void setLayer(int layerNumber) {
        this.layer = layerNumber;
    }


    public int getSortGroup() {
        // Uses the same serialNumber - 2 offset that renderVisible applies to a parent's serial in
        // the sort key.
        return serialNumber - 2;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public MeshData getGeometry() {
        return geometry;
    }

    public void prepareRender() {
        ArrayList queue = renderQueue;
        // Texture sets are only built once prepareBuild has created a queue with entries.
        // buildTextureSets clears renderPending again.
        if (queue != null && queue.size() > 0) {
            buildTextureSets();
        }
        renderPending = true;
    }

    public String getName() {
        return name;
    }

    public void checkSubmitted() {
        // Marks the children stage once the object has been submitted. If caching is on, the
        // cached matrix is also dropped so the next world matrix is recomputed.
        if (submitted) {
            childrenSubmitted = true;
        }
        if (matrixCached) {
            invalidateCachedMatrix();
        }
    }

    public Shader getShader(){
        return null;
    }

    /**
     * Builds the model matrix into cameraMatrix and keeps a copy in combinedMatrix. It then
     * appends the scene offset and view, culls, and hands each queue entry to the scene's
     * renderer. It returns true only when the object is culled, and false after queuing. scene and
     * renderQueue must be set.
     */
    final boolean renderVisible(RenderContext context) {

        Frustum frustum = scene.frustum;
        float frustumRatioX = frustum.ratioX;
        float frustumRatioY = frustum.ratioY;
        float nearPlane = ConfigStatic.nearPlane;

        MaterialProvider objectMatrix = cameraMatrix;
        float[][] matrixData = objectMatrix.data;

        // This field is what computeWorldMatrix's uniform-scale path later inverts, so it holds
        // the view from the last rendered frame.
        viewMatrix = frustum.matrix;
        MeshData geometry = this.geometry;
        float[] posZArray = geometry.posZ;
        float[] posXArray = geometry.posX;
        float[] posYArray = geometry.posY;


        // The cached route is skipped for uniform scale, because that matrix depends on the
        // current view.
        if (this.matrixCached && !this.uniformScale) {
            computeWorldMatrix(objectMatrix);
        }
        else {
            MaterialProvider tempMatrix = Object3D.tempMatrix;
            objectMatrix.identity();
            float[] outputRow = matrixData[3];
            float[] translationRow = this.translationMatrix.data[3];
            float[] originRow = this.originMatrix.data[3];

            // Pivot rotation: translate by -position, apply the local matrix, then translate by
            // position + translation + origin. For example, position (1,0,0) and translation
            // (0,0,5) rotate about (1,0,0) and then move by (0,0,5).
            outputRow[0] = -this.positionX;
            outputRow[1] = -this.positionY;
            outputRow[2] = -this.positionZ;

            if (!this.uniformScale) {
                objectMatrix.multiply(this.localMatrix);
            }
            else {
                if (tempMatrix == null) {
                    tempMatrix = new MaterialProvider();
                    Object3D.tempMatrix = tempMatrix;
                }
                viewMatrix.invertTo(tempMatrix);
                tempMatrix.scale(this.scaleFactor);
                objectMatrix.multiply(tempMatrix);
            }

            objectMatrix.translate(this.positionX + translationRow[0] + originRow[0],
                    this.positionY + translationRow[1] + originRow[1],
                    this.positionZ + translationRow[2] + originRow[2]);

            if (this.parentCount != 0) {
                if (this.uniformScale) {
                    objectMatrix = this.applyParentTransformUniform(objectMatrix);
                }
                else {
                    objectMatrix = this.applyParentTransform(objectMatrix);
                }
            }
        }
        // Keeps the world matrix before the camera offset and view are appended below.
        this.combinedMatrix.set(objectMatrix);

        Frustum sceneFrustum = scene.frustum;
        // Moves into camera space: subtracts the frustum offset, then applies the view matrix.
        objectMatrix.translate(-sceneFrustum.offsetX, -sceneFrustum.offsetY, -sceneFrustum.offsetZ);
        objectMatrix.multiply(viewMatrix);


        // The 3x3 part and the translation row are read once for the per-vertex loop and for the
        // center depth.
        float[] inputRow0 = matrixData[0];
        float m00=inputRow0[0];
        float m01=inputRow0[1];
        float m02=inputRow0[2];
        float[] inputRow1 = matrixData[1];
        float m10=inputRow1[0];
        float m11=inputRow1[1];
        float m12=inputRow1[2];
        float[] inputRow2 = matrixData[2];
        float m21=inputRow2[1];
        float m22=inputRow2[2];
        float m20=inputRow2[0];
        float[] inputRow3 = matrixData[3];
        float m30=inputRow3[0];
        float m31=inputRow3[1];
        float m32=inputRow3[2];

        boolean culled;

        if (this.frustumCheckNeeded) {
            // test the bounding box vertices (or all vertices if there are fewer) against the view frustum
            MeshData p = this.geometry;
            // rangeStart to rangeEnd are the eight box vertices. When the real vertex count
            // (rangeStart) is no larger than the box, the real vertices are tested instead. For
            // example, start 5 and end 12 test vertices 0 to 4, while start 100 tests the box.
            // With rangeStart 0, no vertex is tested and every count equals zero, so the object
            // counts as culled.
            int start = p.rangeStart;
            int end = p.rangeEnd;
            if (start <= (end + 1 - start)) {
                end = start - 1;
                start = 0;
            }
            int beginVertex = start;
            int nearCount = 0;
            int farCount = 0;
            int leftCount = 0;
            int rightCount = 0;
            int bottomCount = 0;
            int topCount = 0;

            for (int v = beginVertex; v <= end; v++) {
                float z = posZArray[v];
                float x = posXArray[v];
                float y = posYArray[v];
                float transformedX = x * m00 + y * m10 + z * m20 + m30;
                float transformedY = x * m01 + y * m11 + z * m21 + m31;
                float transformedZ = x * m02 + y * m12 + z * m22 + m32;

                int outside;
                // Each vertex adds to the count of every plane it lies beyond. The outside flag
                // only decides whether the loop can stop early.
                if (transformedZ < nearPlane) {
                    nearCount++;
                    outside = 1;
                }
                else if (!(transformedZ > ConfigStatic.farPlane)) {
                    outside = 0;
                }
                else {
                    farCount++;
                    outside = 1;
                }
                // The side limits grow with depth and shift by skew. For example, z = 10, ratio
                // 0.5 and skew 0 allow x in [-5, 5].
                float xScale = transformedZ * frustumRatioX;
                Frustum currentFrustum = scene.frustum;
                float xSkew = currentFrustum.skewX * xScale;
                if (transformedX < -xScale - xSkew) {
                    leftCount++;
                    outside = 1;
                }
                else if (transformedX > xScale - xSkew) {
                    rightCount++;
                    outside = 1;
                }
                float yScale = transformedZ * frustumRatioY;
                float ySkew = currentFrustum.skewY * yScale;
                if (transformedY < -yScale - ySkew) {
                    bottomCount++;
                    outside = 1;
                }
                else if (transformedY > yScale - ySkew) {
                    topCount++;
                    outside = 1;
                }
                // Once one vertex is inside, no plane can have every vertex beyond it, so the loop
                // stops.
                if (outside == 0) {
                    break;
                }
            }
            int totalVertices = end + 1 - beginVertex;
            // The object is culled only if every tested vertex lies beyond one and the same plane.
            // Vertices spread over different planes keep it, even when all are outside.
            if (topCount == totalVertices || rightCount == totalVertices ||
                    bottomCount == totalVertices || leftCount == totalVertices || nearCount == totalVertices || farCount == totalVertices) {
                culled = true;
            }
            else {
                culled = false;
            }
        }
        else {
            culled = false;
        }

        if (!culled) {
            wasRendered = true;
            // The loop runs over this object's queue size but reads the parent's queue when a
            // parent is set, so the parent's queue needs at least as many entries.
            int size = renderQueue.size();
            for (int r = 0; r < size; r++) {
                RenderEntry entry;
                if (parent != null) {
                    entry = (RenderEntry) parent.renderQueue.get(r);
                }
                else {
                    entry = (RenderEntry) renderQueue.get(r);
                }
                if (!sortOverride && ConfigStatic.useSortKey) {
                    // The texture sort key: texture id + 10000, plus depthBias × 1000, plus
                    // (parent serial - 2) mod 10 × 50. For example, id 5, bias 2 and parent serial
                    // 14 give 10005 + 2000 + 100 = 12105. When buildTextureSets has reduced
                    // textureIds to one entry, index 0 is used for every entry.
                    int id = textureIds.length > 1 ? textureIds[entry.texIndex] : textureIds[0];
                    id += 10000;
                    float value = id;
                    Material material = this.material;
                    if (material != null) {
                        value += material.depthBias * 1000;
                    }
                    if (parent != null) {
                        value += ((parent.serialNumber - 2) % 10) * 50;
                    }
                    // Keys above 990000 are lowered by one million.
                    if (value > 990000) {
                        value -= 1E6F;
                    }
                    scene.renderer.addEntry(this, value, r, entry);
                }
                else {
                    // Depth sorting uses only the camera-space z of the object's center.
                    float z = centerX * m02 + centerY * m12 + centerZ * m22 + m32;
                    scene.renderer.addEntry(this, z, r, entry);
                }
            }
            return false;
        }
        return culled;

    }

    public ObjectEditor getHandle() {
        // Created on first call and reused after that.
        if (objectHandle == null) {
            objectHandle = new ObjectEditor(this);
        }

        return objectHandle;
    }

    public void translate(float x, float y, float z) {
        // Adds to the existing translation instead of replacing it.
        this.translationMatrix.translate(x, y, z);
    }

    public void translate(Vector3 vector) {
        translate(vector.x, vector.y, vector.z);
    }


    /**
     * Computes the full world matrix into the given scratch matrix and transforms the point with
     * it in row-vector form. For example, a pure translation (1,2,3) maps the origin to (1,2,3).
     * Each of outputVector and outputArray is written only when it is non-null.
     */
    final void transformPoint(float inputX, float inputY, float inputZ, Vector3 outputVector, float[] outputArray, MaterialProvider inputMatrix) {
        float[][] inputData = computeWorldMatrix(inputMatrix).data;
        float[] row0 = inputData[0];
        float aa = row0[0];
        float ba = row0[1];
        float ca = row0[2];
        float[] row1 = inputData[1];
        float ab = row1[0];
        float bb = row1[1];
        float cb = row1[2];
        float[] row2 = inputData[2];
        float ac = row2[0];
        float bc = row2[1];
        float cc = row2[2];
        float[] row3 = inputData[3];
        float tx = row3[0];
        float ty = row3[1];
        float tz = row3[2];

        float outX = aa * inputX + ab * inputY + ac * inputZ + tx;
        float outY = ba * inputX + bb * inputY + bc * inputZ + ty;
        float outZ = ca * inputX + cb * inputY + cc * inputZ + tz;

        if (outputVector != null) {
            outputVector.x = outX;
            outputVector.y = outY;
            outputVector.z = outZ;
        }
        if (outputArray != null) {
            outputArray[0] = outX;
            outputArray[1] = outY;
            outputArray[2] = outZ;

        }
    }


    public void setTranslation(Vector3 vector) {
        this.translationMatrix.setTranslation(vector);
    }


    public Vector3 getPosition() {
        return Vector3.of(positionX, positionY, positionZ);
    }


    public void rebuildGeometry() {
        // The translation and origin are handed to the mesh. matrixUpToDate is then cleared so the
        // next updateCenter moves the pivot, and the bounding box is rebuilt from the changed
        // vertices.
        this.geometry.transformTo(this.translationMatrix, this.originMatrix);
        this.matrixUpToDate = false;
        updateBoundingBox();
    }


    /**
     * Returns the accumulated scale value of the object.
     */
    public float getScale() {
        return scaleFactor;
    }

    Material resolveMaterial() {
        // Returns the object's own material if set, otherwise the scene default. It returns null
        // when neither exists or there is no scene.
        Material materialToUse = material;
        if (materialToUse == null && scene != null) {
            Material defaultMaterial = scene.defaultMaterial;
            if (defaultMaterial != null) {
                return defaultMaterial;
            }
        }
        return materialToUse;
    }


    public Vector3 getCenterCopy() {
        return getCenterInto(new Vector3());
    }

    /**
     * Returns the world-space center, allocating a vector when null is passed. The shared
     * tempMatrixB serves as scratch.
     */
    public Vector3 getCenterInto(Vector3 outputVector) {

        if (outputVector == null) {
            outputVector = new Vector3();
        }
        transformPoint(centerX, centerY, centerZ, outputVector, null, tempMatrixB);

        return outputVector;
    }

    public Vector3 getTranslation() {
        return this.translationMatrix.getTranslation();
    }

    public MaterialProvider getTranslationMatrix() {
        return this.translationMatrix;
    }

    public Object getUserData() {
        return this.userData;
    }


    public boolean isVisible() {
        return visible;
    }


    /**
     * Composes the world matrix the same way renderVisible does, without the camera: pivot, local
     * or uniform-scale matrix, translation, origin, then the parents. With caching on, a stored
     * matrix is returned directly, and a freshly computed one is stored. A new matrix is allocated
     * when outMatrix is null.
     */
    public MaterialProvider computeWorldMatrix(MaterialProvider outMatrix) {
        if (outMatrix == null) {
            outMatrix = new MaterialProvider();
        }
        if (this.matrixCached && this.cachedMatrix != null) {
            outMatrix.set(this.cachedMatrix);
            return outMatrix;
        }

        outMatrix.identity();
        // Holds the move back from the pivot plus translation and origin, applied after the local
        // matrix.
        MaterialProvider matrixB = getTempMatrix(0);
        matrixB.identity();
        float[] outRow = outMatrix.data[3];
        float[] translationRow = this.translationMatrix.data[3];
        float[] originRow = this.originMatrix.data[3];
        outRow[0] = -this.positionX;
        outRow[1] = -this.positionY;
        outRow[2] = -this.positionZ;
        float[] matrixBRow = matrixB.data[3];
        matrixBRow[0] = this.positionX + translationRow[0] + originRow[0];
        matrixBRow[1] = this.positionY + translationRow[1] + originRow[1];
        matrixBRow[2] = this.positionZ + translationRow[2] + originRow[2];

        if (!this.uniformScale) {
            outMatrix.multiply(this.localMatrix);
        }
        else {
            MaterialProvider temp = getTempMatrix(1);
            // Reads the view matrix that renderVisible last stored. Before the first render, this
            // is the matrix the field was created with.
            this.viewMatrix.invertInto(temp);
            temp.scale(this.scaleFactor);
            outMatrix.multiply(temp);
        }
        outMatrix.multiply(matrixB);

        MaterialProvider result;
        if (this.parentCount != 0) {
            if (this.uniformScale) {
                result = this.applyParentTransformUniform(outMatrix);
            }
            else {
                result = this.applyParentTransform(outMatrix);
            }
        }
        else {
            result = outMatrix;
        }
        // Reuses the backup matrix saved by invalidateCachedMatrix when one exists; otherwise it
        // stores a copy.
        if (this.matrixCached) {
            MaterialProvider backup = this.cachedMatrixBackup;
            if (backup != null) {
                this.cachedMatrix = backup;
                this.cachedMatrixBackup = null;
                backup.set(result);
            }
            else {
                this.cachedMatrix = result.copy();
            }
        }
        // Copies into outMatrix only if the parent step returned a different matrix object.
        if (outMatrix != result) {
            outMatrix.set(result);
        }
        return outMatrix;
    }

    public boolean hasVertexBuffer() {
        // True once the extra data array has been allocated on the vertex buffer; vertexData must
        // exist.
        return vertexData.extraData != null;
    }

    public void addChild(Object3D childObject) {
        if (childObject != null) {
            // Registers this object as one of the child's parents. This object keeps no list of
            // its children.
            childObject.setParent(this);
        }
        else {
            Logger.log("Tried to assign a non-existent Object3D as child!", 0);
        }
    }

    boolean hasRenderQueue() {
        return renderQueue != null && renderQueue.size() > 0;
    }

    final void addRenderEntry(RenderEntry entry) {
        // prepareBuild must have created renderQueue first.
        renderQueue.add(entry);
    }


    boolean hasTextureSetChange() {
        // The result is cached in cachedTexIndex. A previous 0 answers false with no scan until
        // setTexture resets it.
        if (cachedTexIndex > 0) {
            return true;
        }
        else if (cachedTexIndex < 0) {
            if (textureSetIds == null) {
                cachedTexIndex = 0;
                return false;
            }

            TextureManager manager = TextureManager.getInstance();
            // Checks layers 1 to passCount - 1 using only the first polygon's id in each row. For
            // example, passCount 3 checks rows 0 and 1, and -1 entries are skipped.
            for (int i = 1; i < this.passCount; i++) {
                int textureId = textureSetIds[i - 1][0];
                if (textureId == -1) {
                    continue;
                }
                CacheEntry entry = manager.getEntry(textureId);
                if (entry != null && entry.loaded) {
                    cachedTexIndex = i;
                    return true;
                }
            }
            cachedTexIndex = 0;
            return false;
        }

        return false;
    }


    public void setParent(Object3D parentObject) {
        if (parentObject == this) {
            Logger.log("An object can't be its own parent!", 1);
            return;
        }
        if (parentObject != null) {
            // parentObjects is sized to ConfigStatic.maxParents in init, so this bound keeps the
            // append in range.
            if (parentCount < ConfigStatic.maxParents) {
                parentObjects[parentCount] = parentObject;
                parentCount++;
            }
            else {
                Logger.log("Can't assign more than " + ConfigStatic.maxParents + " objects as parent objects in the current Configuration!",0);
            }
        }
        else {
            Logger.log("Tried to assign a nonexistent object as parent!",0);
        }
    }


    final int addTriangle(float v1x, float v1y, float v1z, float v2x, float v2y, float v2z, float v3x, float v3y, float v3z) {
        // Untextured convenience form: UVs are 0, and the texture id -1 becomes texture 0 in
        // addTriangleFull.
        return addTriangleInternal(v1x, v1y, v1z, 0, 0, v2x, v2y, v2z, 0, 0, v3x, v3y, v3z, 0, 0, -1, 0, false);
    }


    final int addTexturedTriangle(float v1x, float v1y, float v1z, float u1, float v1, float v2x, float v2y, float v2z, float u2, float v2, float v3x, float v3y, float v3z, float u3, float v3) {
        return this.addTriangleInternal(v1x, v1y, v1z, u1, v1, v2x, v2y, v2z, u2, v2, v3x, v3y, v3z, u3, v3, -1, 0, false);
    }

    void buildTextureSets() {
        // Marks the object built. The texture sets are only cleared and the geometry finished
        // while the object is not submitted and autoBuild is on.
        renderPending = false;
        isBuilt = true;
        if (!submitted && autoBuild) {
            this.vertexData.clearTextureSets();
            geometry.finish(scene, this);
        }
        // reduce the texture arrays to one entry if all polygons use the same textures
        if (renderQueue != null && ConfigStatic.mergeTextureSets) {
            singleTextureSet = true;
            int textureSetCount = textureSetIds != null ? textureSetIds.length : 0;
            int slotCount = textureSetCount + 1;
            int[] singleTextures = new int[slotCount];
            for (int i = 0; i < slotCount; i++) {
                // -111 marks a slot as not yet seen, so the first entry fills each slot without a
                // comparison.
                singleTextures[i] = -111;
            }
            for (Object o : renderQueue) {
                RenderEntry entry = (RenderEntry) o;
                int texIndex = entry.texIndex;
                int id = this.textureIds[texIndex];
                int first = singleTextures[0];
                // Any entry whose id differs from the one seen first clears singleTextureSet.
                if (id != first && first != -111) {
                    singleTextureSet = false;
                    break;
                }
                singleTextures[0] = id;
                if (textureSetIds != null) {
                    for (int t = 0; t < textureSetIds.length; t++) {
                        int test = singleTextures[t + 1];
                        int setId = textureSetIds[t][texIndex];
                        if (test != setId && test != -111) {
                            singleTextureSet = false;
                            break;
                        }
                        singleTextures[t + 1] = setId;
                    }
                }
            }
            if (!singleTextureSet) {
                Logger.info("Object \'" + getName() + "\' uses multiple texture sets!");
                return;
            }
            Logger.info("Object \'" + this.getName() + "\' uses one texture set!");
            // When every queued entry uses the same ids, the arrays shrink to one entry. For
            // example, entries on polygons 0, 1 and 2 that all use id 7 give textureIds = [7],
            // which renderVisible then reads at index 0.
            textureIds = new int[1];
            textureIds[0] = singleTextures[0];
            if (textureSetIds != null) {
                textureSetIds = new int[textureSetIds.length][1];
                for (int t = 0; t < textureSetIds.length; t++) {
                    textureSetIds[t][0] = singleTextures[t + 1];
                }
            }
        }
    }

    final int addTriangleAt(float v1x, float v1y, float v1z, float u1, float v1, float v2x, float v2y, float v2z,
                            float u2, float v2, float v3x, float v3y, float v3z, float u3, float v3, int textureId) {
        return this.addTriangleInternal(v1x, v1y, v1z, u1, v1, v2x, v2y, v2z, u2, v2, v3x, v3y, v3z, u3, v3, textureId, 0,
                false);
    }


    final int addTriangleInternal(float v1x, float v1y, float v1z, float u1, float v1, float v2x, float v2y, float v2z,
                                  float u2, float v2, float v3x, float v3y, float v3z, float u3, float v3, int textureId,
                                  int textureRotation, boolean hdTextureset) {
        return this.addTriangleWithTexCoords(v1x, v1y, v1z, u1, v1, v2x, v2y, v2z, u2, v2, v3x, v3y, v3z, u3, v3, textureId,
                textureRotation, hdTextureset, null);
    }

    final int addTriangleWithTexCoords(float v1x, float v1y, float v1z, float u1, float v1, float v2x, float v2y, float v2z,
                                       float u2, float v2, float v3x, float v3y, float v3z, float u3, float v3, int textureId,
                                       int textureRotation, boolean hdTextureset, int[] indices) {
        return this.addTriangleFull(v1x, v1y, v1z, u1, v1, v2x, v2y, v2z, u2, v2, v3x, v3y, v3z, u3, v3, textureId, textureRotation,
                hdTextureset, indices, null);
    }

    /**
     * Appends one triangle as three index slots. Each slot's vertex is found by position, taken
     * from indices, or added. The method returns polygonCount - 1, which is the new polygon's
     * index, or the previous polygon's index (or -1) when the triangle is degenerate and not
     * counted.
     */
    final int addTriangleFull(float v1x, float v1y, float v1z, float u1, float v1, float v2x, float v2y, float v2z,
                              float u2, float v2, float v3x, float v3y, float v3z, float u3, float v3, int textureId,
                              int textureRotation, boolean hdTextureset, int[] indices, PolygonBatch batch) {

        try {
            if (batch != null) {
                // The first batch with more than one layer creates the per-slot id rows filled
                // with -1 and the per-index UV sets.
                if (textureSetIds == null && batch.count > 1) {
                    textureSetIds = new int[ConfigStatic.texSlots - 1][textureIds.length];
                    textureSetCoords = new int[ConfigStatic.texSlots - 1][textureIds.length];
                    for (int t = 0; t < textureIds.length; t++) {
                        for (int s = 0; s < ConfigStatic.texSlots - 1; s++) {
                            textureSetIds[s][t] = -1;
                        }
                    }
                    this.vertexData.allocateTextureSets();
                    hasTextureSets = true;
                }

                // Batch entry 0 is the base layer, so its UVs replace the ones passed in.
                u1 = batch.x0[0];
                v1 = batch.y0[0];
                u2 = batch.x1[0];
                v2 = batch.y1[0];
                u3 = batch.x2[0];
                v3 = batch.y2[0];

                // the first entry of the batch is the base texture layer
                textureId = batch.tags[0];
                if (this.passCount < batch.count) {
                    passCount = batch.count;
                }
            }

            boolean hdTextureEnabled = hasTextureSets && batch != null;

            // Texture id -1 is stored as texture 0.
            int texture = textureId == -1 ? 0 : textureId;
            MeshData objGeometry = this.geometry;
            int indexA = objGeometry.indexCount;
            // Needs indexCount + 3 below vertexCapacity. Otherwise nothing is added and the
            // message is logged.
            if (indexA + 3 < objGeometry.vertexCapacity) {
                int polygonIndex = objGeometry.polygonCount;

                int vertexIndexA;
                if (!usesExternalIndices) {
                    // Searches for an existing vertex at the same position, so corners shared by
                    // neighboring triangles reuse one vertex. -1 from any route adds a new vertex.
                    vertexIndexA = vertexData.findVertex(v1x, v1y, v1z);
                }
                else if (indices != null) {
                    vertexIndexA = indices[0];
                }
                else {
                    vertexIndexA = -1;
                }
                if (vertexIndexA == -1) {
                    vertexIndexA = this.vertexData.addVertex(v1x, v1y, v1z);
                }
                // vertexTags maps each index slot to its vertex; UVs are stored per index slot,
                // not per vertex.
                this.geometry.vertexTags[indexA] = vertexIndexA;

                if (hdTextureEnabled) {
                    for (int s = 0; s < batch.count - 1; s++) {
                        this.vertexData.texSetU[s][indexA] = batch.x0[s + 1];
                        this.vertexData.texSetV[s][indexA] = batch.y0[s + 1];
                    }
                }
                this.vertexData.texU[indexA] = u1;
                this.vertexData.texV[indexA] = v1;

                // indexCount advances after each corner, and the polygon records the index slot of
                // that corner.
                int indexB = this.geometry.indexCount + 1;
                this.geometry.indexCount = indexB;
                this.geometry.polyIndices[polygonIndex][0] = indexA;

                int vertexIndexB;
                if (!usesExternalIndices) {
                    vertexIndexB = vertexData.findVertex(v2x, v2y, v2z);
                }
                else if (indices != null) {
                    vertexIndexB = indices[1];
                }
                else {
                    vertexIndexB = -1;
                }
                if (vertexIndexB == -1) {
                    vertexIndexB = this.vertexData.addVertex(v2x, v2y, v2z);
                }
                this.geometry.vertexTags[indexB] = vertexIndexB;
                if (hdTextureEnabled) {
                    for (int s = 0; s < batch.count - 1; s++) {
                        this.vertexData.texSetU[s][indexB] = batch.x1[s + 1];
                        this.vertexData.texSetV[s][indexB] = batch.y1[s + 1];
                    }
                }

                this.vertexData.texU[indexB] = u2;
                this.vertexData.texV[indexB] = v2;

                int indexC = this.geometry.indexCount + 1;
                this.geometry.indexCount = indexC;
                this.geometry.polyIndices[polygonIndex][1] = indexB;

                int vertexIndexC;
                if (!usesExternalIndices) {
                    vertexIndexC = vertexData.findVertex(v3x, v3y, v3z);
                }
                else if (indices != null) {
                    vertexIndexC = indices[2];
                }
                else {
                    vertexIndexC = -1;
                }
                if (vertexIndexC == -1) {
                    vertexIndexC = vertexData.addVertex(v3x, v3y, v3z);
                }

                this.geometry.vertexTags[indexC] = vertexIndexC;
                if (hdTextureEnabled) {
                    for (int s = 0; s < batch.count - 1; s++) {
                        this.vertexData.texSetU[s][indexC] = batch.x2[s + 1];
                        this.vertexData.texSetV[s][indexC] = batch.y2[s + 1];
                    }
                }
                this.vertexData.texU[indexC] = u3;
                this.vertexData.texV[indexC] = v3;

                MeshData mesh = this.geometry;
                mesh.indexCount++;
                // Writes the chosen vertex indices back, so a caller using external indices can
                // pass them on for neighboring triangles.
                if (indices != null) {
                    indices[0] = vertexIndexA;
                    indices[1] = vertexIndexB;
                    indices[2] = vertexIndexC;
                }
                // degenerated triangles are not added as polygons
                if (vertexIndexC != vertexIndexA && vertexIndexC != vertexIndexB && vertexIndexB != vertexIndexA) {
                    // Degenerate triangles still use three index slots and their UVs. Only the
                    // polygon is not counted, and its first two entries are overwritten by the
                    // next triangle.
                    if (vertexIndexC < minVertex) {
                        minVertex = vertexIndexC;
                    }
                    if (vertexIndexB < minVertex) {
                        minVertex = vertexIndexB;
                    }
                    if (vertexIndexA < minVertex) {
                        minVertex = vertexIndexA;
                    }
                    if (vertexIndexC > maxVertex) {
                        maxVertex = vertexIndexC;
                    }
                    if (vertexIndexB > maxVertex) {
                        maxVertex = vertexIndexB;
                    }
                    if (vertexIndexA > maxVertex) {
                        maxVertex = vertexIndexA;
                    }
                    mesh.polyIndices[polygonIndex][2] = indexC;
                    this.textureIds[polygonIndex] = texture;
                    if (hdTextureEnabled) {
                        for (int s = 0; s < batch.count - 1; s++) {
                            this.textureSetIds[s][polygonIndex] = batch.tags[s + 1];
                            this.textureSetCoords[s][polygonIndex] = batch.texIndices[s + 1];
                        }
                    }
                    this.geometry.polygonCount++;
                }
            }
            else {
                Logger.log("Polygon index out of range - object is too large!",0);
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // The counts may already be partly advanced when this is reached.
            Logger.log("Polygon index out of range - object is too large!",0);
        }

        return geometry.polygonCount - 1;
    }

    /**
     * Gathers the scene picks that hit this object into hitData, nearest first when sorting
     * applies. It then submits this object to the renderer, or its parent, depending on the
     * submitted and childrenSubmitted flags. scene must be set even when the object is not
     * pickable.
     */
    final void pickAndSubmit() {
        PickState pickState;
        if (!pickable) {
            pickState = Object3D.emptyShape;
        }
        else {
            pickState = scene.pickState;
        }

        int pickCount = pickState.count;
        BatchRenderer renderer = scene.renderer;

        if (hitData == null) {
            hitData = new float[8][7];
        }
        // Column 0 is set to -9999 in every row, so rows not filled below show that no hit is
        // stored.
        hitData[0][0] = -9999f;
        hitData[1][0] = -9999f;
        hitData[2][0] = -9999f;
        hitData[3][0] = -9999f;
        hitData[4][0] = -9999f;
        hitData[5][0] = -9999f;
        hitData[6][0] = -9999f;
        hitData[7][0] = -9999f;

        float[] xArray = pickState.posX;
        float[] yArray = pickState.posY;
        float[] zArray = pickState.posZ;

        if (this.pickable && pickCount > 0) {
            ArrayList candidateList = pickCandidates;
            candidateList.clear();
            if (pickBuffer.length < pickCount) {
                pickBuffer = new float[pickCount][2];
            }

            float pickRadius = ConfigStatic.pickRadius;
            float maxDistance = pickRadius * pickRadius;
            Vector3 centerVector = null;
            int radiusHits = 0;

            loop:
            for (int s = 0; s < pickCount; s++) {
                if (pickState.hit[s]) {
                    if (centerVector == null) {
                        // The center is transformed only once per pass, and only when at least one
                        // pick is marked as a hit.
                        transformCenter(tempPoint);
                        centerVector = tempPoint;
                    }
                    float distance;
                    float radiusValue = pickState.radius[s];
                    // A radius of -1 measures the squared distance from the world-space center to
                    // the pick point, e.g. center (0,0,0) and point (3,4,0) give 25. Any other
                    // radius is used squared as the distance.
                    if (radiusValue == -1) {
                        float diffX = centerVector.x - xArray[s];
                        float diffY = centerVector.y - yArray[s];
                        float diffZ = centerVector.z - zArray[s];
                        distance = diffX * diffX + diffY * diffY + diffZ * diffZ;
                    }
                    else {
                        radiusHits++;
                        distance = radiusValue * radiusValue;
                    }

                    float maxViewDistance = pickState.hitDistance[s];
                    // A pick is accepted within hitDistance squared, e.g. 6 accepts 25 ≤ 36. A
                    // negative hitDistance falls back to ConfigStatic.pickRadius, and a negative
                    // pickRadius then accepts every hit pick.
                    if (distance <= (maxViewDistance * maxViewDistance) || (maxViewDistance < 0 && (ConfigStatic.pickRadius < 0 || maxDistance > distance))) {
                        float[] data = pickBuffer[s];

                        // Up to 8 picks without radius hits are appended in pick order. Otherwise
                        // entries are inserted in ascending distance.
                        if (pickCount > 8 || radiusHits > 0) {
                            // keep the list sorted by distance and limited to maxPickResults entries
                            int size = candidateList.size();
                            boolean listFull = false;
                            int maxResults = this.maxPickResults;
                            if (size > maxResults) {
                                size = maxResults;
                                listFull = true;
                            }
                            int insertStart = 0;
                            // With more than 4 entries, the search starts at the middle entry when
                            // the new distance is larger than that entry's.
                            if (size > 4) {
                                insertStart = size / 2;
                                float[] midEntry = (float[]) candidateList.get(insertStart);
                                if (!(distance > midEntry[0])) {
                                    insertStart = 0;
                                }
                            }
                            for (int insertIndex = insertStart; insertIndex < size; insertIndex++) {
                                float[] item = (float[]) candidateList.get(insertIndex);
                                if (distance < item[0]) {
                                    data[0] = distance;
                                    data[1] = s;
                                    candidateList.add(insertIndex, data);
                                    continue loop;
                                }
                            }
                            // When the list is full and no stored entry is farther away, the pick
                            // is dropped.
                            if (listFull) {
                                continue;
                            }
                        }
                        data[0] = distance;
                        data[1] = s;
                        candidateList.add(data);
                    }
                }
            }
            // Copies at most maxPickResults candidates, from the front of the list, into hitData.
            int limit = this.maxPickResults;
            if (limit > candidateList.size()) limit = candidateList.size();
            for (int i = 0; i < limit; i++) {
                int index = (int) ((float[]) candidateList.get(i))[1];
                float depth = pickState.getDepth(index);
                // Negative depths other than -1 are replaced by ConfigStatic.fallbackDepth when
                // that option is on.
                if (depth != -1.0f && depth < 0.0f && ConfigStatic.useFallbackDepth) {
                    depth = ConfigStatic.fallbackDepth;
                }
                float[] output = hitData[i];
                output[0] = depth;
                output[1] = pickState.screenX[index];
                output[2] = -pickState.screenY[index];
                output[3] = -pickState.screenZ[index];
                output[4] = pickState.red[index] / 255f;
                output[5] = pickState.green[index] / 255f;
                output[6] = pickState.blue[index] / 255f;
            }
        }
        List extraList = this.geometry.extraList;
        if (extraList != null && this.submitted && extraList.size() > 0) {
            android.support.v4.media.session.b_2.a(extraList.get(0));
            throw null;
        }
        // An object that has passed both stages is submitted and marks its parent. The parent is
        // then submitted by any submitted child whose parent has that mark.
        if (this.submitted && this.childrenSubmitted) {
            renderer.submit(this);
            if (this.parent != null) {
                this.parent.childrenSubmitted = true;
            }
        }
        if (this.submitted) {
            if (this.parent != null && this.parent.childrenSubmitted) {
                renderer.submit(this.parent);
            }
        }
    }

    public int addTriangleFromPoints(final Vector3 p1, float u1, float v1, final Vector3 p2, float u2, float v2, final Vector3 p3, float u3, float v3) {
        // Vector form of addTriangleInternal with texture id -1.
        return addTriangleInternal(p1.x, p1.y, p1.z, u1, v1, p2.x, p2.y, p2.z, u2, v2, p3.x, p3.y, p3.z, u3, v3, -1, 0, false);
    }


    public void applyTransform() {
        // Hands the local matrix, pivot and scale to the mesh. It then clears matrixUpToDate and
        // rebuilds the bounding box, since the vertices have changed.
        this.geometry.applyMatrices(this.localMatrix, this.positionX, this.positionY, this.positionZ, this.scaleFactor);
        this.matrixUpToDate = false;
        updateBoundingBox();
    }

    public void applyProjection(Frustum frustum) {
        // Scale is reset to 1 so the inverted frustum matrix starts unscaled. For example, with
        // scale 2, setScale(1) halves the matrix, invertTo overwrites it, and setScale(2) scales
        // the new matrix by 2.
        float scale = getScale();
        setScale(1);
        this.localMatrix = frustum.matrix.invertTo(localMatrix);
        setScale(scale);
    }

    public void rotateX(float angle) {
        // Accumulates into the local matrix, which is applied about the pivot position.
        this.localMatrix.rotateX(angle);
    }


    public void rotateY(float angle) {
        this.localMatrix.rotateY(angle);
    }


    public void rotateZ(float angle) {
        this.localMatrix.rotateZ(angle);
    }

    public void build() {
        // Builds with autoBuild on.
        build(true);
    }

    /**
     * Sets the center and bounding box, prepares vertex data for materials that need it, then
     * creates the render queue. A mesh that is neither compiled nor built with useAutoBuild goes
     * through buildSimple (not submitted); otherwise prepareBuild(true, useAutoBuild) runs. Any
     * exception is logged.
     */
    public void build(boolean useAutoBuild) {
        try {
            isBuilding = true;
            if (!this.geometry.staticMesh) {
                updateCenter();
                updateBoundingBox();
                finishBuild();
            }
            else {
                updateCenter();
                // A static mesh that already has a box keeps it, and only culling is turned on.
                if (this.geometry.rangeStart != 0) {
                    frustumCheckNeeded = true;
                }
                else {
                    updateBoundingBox();
                }
            }
            Material material = this.material;
            if (material != null && material.requiresVertexData) {
                MeshData mesh = this.geometry;
                if (!mesh.vertexDataReady) {
                    mesh.prepareVertexData(vertexData);
                }
            }
            boolean compiled = this.geometry.compiledMesh != null;
            if (!compiled) {
                List extraList = this.geometry.extraList;
                if (extraList != null && extraList.size() > 0) {
                    android.support.v4.media.session.b_2.a(this.geometry.extraList.get(0));
                    throw null;
                }
            }
            if (!compiled && useAutoBuild) {
                buildSimple();
            }
            else {
                prepareBuild(true, useAutoBuild);
            }
        }
        catch (Exception e) {
            Logger.logException(e, 1);
            Logger.log("Couldn't build() object (" + name
                    + ")! Check if the object is assigned to a world and if the TextureManager has all required textures loaded.",
                    0);
        }
    }

    public void scaleBy(float scaleFactor) {
        // Multiplies both the stored factor and the local matrix, e.g. 2 then 1.5 give 3. Zero or
        // negative factors are rejected.
        if (scaleFactor > 0) {
            this.scaleFactor *= scaleFactor;
            this.localMatrix.scale(scaleFactor);
        }
        else {
            Logger.log("Scale has to be greater than zero!", 0);
        }
    }

    public void updateBoundingBox() {
        // Locks the shared mesh while reading the bounds. The array order minX, maxX, minY, maxY,
        // minZ, maxZ matches setBoundingBox's parameters.
        synchronized (geometry) {
            float[] bounds = geometry.getBounds();
            setBoundingBox(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
        }
    }

    public void setColorRgb(int red, int green, int blue) {
        if (colorObj == null) {
            colorObj = new Color2();
        }

        // Alpha is always 255; the shared colorObj is then validated by setColorObject.
        colorObj.set(red, green, blue, 255);
        setColorObject(colorObj);
    }

    public void updateCenter() {
        Vector3 center = geometry.calcCenter();
        // While the matrix is not marked up to date, the pivot follows the center, so rotations
        // turn the object about its middle.
        if (!matrixUpToDate) {
            positionX = center.x;
            positionY = center.y;
            positionZ = center.z;
        }
        centerX = center.x;
        centerY = center.y;
        centerZ = center.z;
    }

    public void setColorObject(Color2 c) {
        // The reference is stored even when the components are out of range; then only the integer
        // copies keep their old values. Null stores Color2.DEFAULT and leaves the components
        // unchanged.
        this.color = c;
        if (c != null) {
            int r = c.getRed();
            int gr = c.getGreen();
            int b = c.getBlue();
            if (r >= 0 && r < 256 && gr >= 0 && gr < 256 && b >= 0 &&
                    b < 256) {
                colorRed = r;
                colorGreen = gr;
                colorBlue = b;
            }
            else {
                Logger.log("Color values need to be in the range of [0..255]!",0);
            }
        }
        else {
            color = Color2.DEFAULT;
        }
    }

    public void finishBuild() {
        geometry.finalizeMesh();
    }

    public void setUniformScale(boolean flag) {
        this.uniformScale = flag;
    }

    /**
     * Assigns every index slot UVs from its vertex's direction seen from the center, using asin of
     * each normalized offset. For example, rx = 0 gives u = 0.5, and a vertex straight along +x
     * gives u = 1. A vertex exactly at the center gives distance 0 and NaN, which the range checks
     * below let through.
     */
    public void mapSphericalTextures() {
        this.updateCenter();
        HashMap<Integer, ArrayList> vmap = new HashMap<>();

        // map each vertex to the indices that reference it
        for (int i = 0; i < geometry.indexCount; i++) {
            // Groups index slots by vertex, because UVs are stored per index slot and each
            // vertex's value must reach all of its slots.
            final Integer id = IntegerCache.box(geometry.vertexTags[i]);
            ArrayList vertexList = vmap.get(id);
            if (vertexList == null) {
                vertexList = new ArrayList<>();
                vmap.put(id, vertexList);
            }
            vertexList.add(IntegerCache.box(i));
        }
        for (int i = 0; i < geometry.vertexCount; i++) {
            float rx = geometry.posX[i] - centerX;
            float ry = geometry.posY[i] - centerY;
            float rz = geometry.posZ[i] - centerZ;

            float distance = (float) Math.sqrt(rx * rx + ry * ry + rz * rz);
            float u = (float) ((Math.asin(rx / distance) / Math.PI + 0.5) * 1.0);
            float v = (float) ((Math.asin(ry / distance) / Math.PI + 0.5) * 1.0);

            float size = 256;
            float startX = u * size;
            float startY = v * size;
            float wrappedX = startX;
            float wrappedY = startY;
            while (wrappedX > size || wrappedX < 0 || wrappedY > size || wrappedY < 0) {
                if (wrappedX > size) {
                    wrappedX = -256;
                }
                else if (wrappedX < 0) {
                    wrappedX = size;
                }
                if (wrappedY > size) {
                    wrappedY = -256;
                }
                else if (wrappedY < 0) {
                    wrappedY = size;
                }
            }
            while (startX > size || startX < 0 || startY > size || startY < 0) {
                if (startX > size) {
                    startX = -256;
                }
                else if (startX < 0) {
                    startX = size;
                }
                if (startY > size) {
                    startY = -256;
                }
                else if (startY < 0) {
                    startY = size;
                }
            }

            final ArrayList list = vmap.get(IntegerCache.box(i));
            if (list != null) {
                for (int idx = 0; idx < list.size(); idx++) {
                    int vertexIdx = (Integer) list.get(idx);
                    // Only the wrapped value is written; it is divided by 256 back into 0..1.
                    vertexData.texU[vertexIdx] = wrappedX / size;
                    vertexData.texV[vertexIdx] = wrappedY / size;
                }
            }
        }
    }


    public void setBoundingBox(float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        // remove the vertices of a previous bounding box first
        MeshData mesh = this.geometry;
        // A previous box is removed by cutting vertexCount back to rangeStart. This relies on the
        // box being the last vertices added.
        int vertexStart = mesh.rangeStart;
        if (vertexStart != 0) {
            mesh.vertexCount = vertexStart;
            mesh.rangeStart = 0;
            mesh.rangeEnd = 0;
        }
        VertexBuffer vertexBuffer = this.vertexData;
        if (vertexBuffer != null) {
            // Appends the eight corners in a fixed order. rangeStart records the first corner and
            // rangeEnd the last one, which renderVisible tests for culling. Without a vertex
            // buffer, no box is added and culling stays unchanged.
            mesh.rangeStart = vertexBuffer.addVertex(minX, minY, minZ);
            this.vertexData.addVertex(minX, minY, maxZ);
            this.vertexData.addVertex(maxX, minY, minZ);
            this.vertexData.addVertex(maxX, minY, maxZ);
            this.vertexData.addVertex(maxX, maxY, minZ);
            this.vertexData.addVertex(maxX, maxY, maxZ);
            this.vertexData.addVertex(minX, maxY, minZ);
            this.geometry.rangeEnd = this.vertexData.addVertex(minX, maxY, maxZ);
            this.frustumCheckNeeded = true;
        }
    }

    /**
     * Removes the geometry from the object. The object stays usable.
     */
    public void clearGeometry() {
        MeshData mesh = this.geometry;
        // Only the counts are reset; the arrays keep their size, so the object can take new
        // triangles up to the same capacity.
        mesh.rangeStart = 0;
        mesh.rangeEnd = 0;
        mesh.polygonCount = 0;
        mesh.vertexCount = 0;
        mesh.indexCount = 0;
    }


    /**
     * Sets the center of the object.
     *
     * @param center the center of the object
     */
    public void setCenter(Vector3 center){
        // Only the stored center changes; the pivot position is left as it is.
        this.centerX = center.x;
        this.centerY = center.y;
        this.centerZ = center.z;
    }

    public void resetScale() {
        // Resets scaleFactor to 1, then clears the local matrix, which also removes any rotation.
        setScale(1f);
        this.localMatrix.identity();
    }


    /**
     * Sets the two general purpose flags of the object.
     *
     * @param flags bit 1 sets the first flag, bit 2 the second one
     */
    public void setFlags(int flags) {
        // 0 clears both flags. For example, 3 sets both and 2 sets only the second.
        if (flags == 0) {
            flagOne = false;
            flagTwo = false;
        }
        else {
            if ((flags & 1) == 1) {
                flagOne = true;
            }
            else {
                flagOne = false;
            }
            if ((flags & 2) == 2) {
                flagTwo = true;
            }
            else {
                flagTwo = false;
            }
        }
    }

    public void resetTranslation() {
        // Clears the accumulated translation; origin and pivot are left unchanged.
        this.translationMatrix.identity();
    }

    public void setLit(boolean fixLights){
        this.lit = fixLights;
    }

    /**
     * Returns a copy of the object that shares the mesh with the original object.
     *
     * @return the Object3D
     */
    public Object3D copyObject() {
        // The mesh is shared, so the copy is empty when the source's mesh has already lost its
        // normals.
        return new Object3D(this, true);
    }


    public void setPickable(int pickable) {
        // 0 makes the object pickable and 1 makes it unpickable; any other value leaves the flag
        // unchanged.
        if (pickable == 0) {
            this.pickable = true;
        }
        if (pickable == 1) {
            this.pickable = false;
        }
    }

    public void buildSimple(){
        // Prepares the object without submitting it, with autoBuild on.
        prepareBuild(false, true);
    }

    public void setName(String objectName){
        Scene scene = this.scene;
        // Names are only checked against the scene the object belongs to; without a scene, any
        // name is accepted.
        if (scene != null && scene.findObject(objectName) != null){
            Logger.log("Object with name \'" + objectName + "\' already exists!",0);
        }else{
            this.name = objectName;
        }
    }

    public void buildWith(boolean isSubmit){
        this.prepareBuild(isSubmit, true);
    }

    public void setOrigin(Vector3 origin){
        // Replaces any previous origin. Row 3 is added to the world translation, and for a parent
        // it also shifts the pivot.
        originMatrix.identity();
        originMatrix.translate(origin.x, origin.y, origin.z);
    }

    public void prepareBuild(boolean isSubmit, boolean useAutoBuild) {
        // Runs only once, because the queue created at the end makes later calls return here.
        if (renderQueue != null) return;

        submitted = isSubmit;

        // Sorting is needed for submitted objects, later render passes or meshes with 1000
        // polygons or more, provided autoBuild is on and there is no extra list, or whenever
        // forceBuild is set. For example, 1500 polygons that are not submitted still need sorting.
        needsSort = ((isSubmit || RenderContext.passIndex >= 2 || geometry.polygonCount >= 1000) && useAutoBuild && (geometry.extraList == null || geometry.extraList.size() == 0)) || forceBuild;
        autoBuild = useAutoBuild;
        cachedIndex = -1;

        float scale = ConfigStatic.defaultScale;
        ensureRenderQueue();
    }

    /**
     * Set the object's local Transformation matrix.
     *
     * @param localMatrix the new matrix
     */
    public void setLocalMatrix(MaterialProvider localMatrix) {
        // Stored by reference, and scaleFactor is not updated to match the new matrix.
        this.localMatrix = localMatrix;
    }

    public void setPositionVector(Vector3 pos) {
        // Sets the pivot about which the local matrix is applied. updateCenter overwrites it while
        // matrixUpToDate is false.
        this.positionX = pos.x;
        this.positionY = pos.y;
        this.positionZ = pos.z;
    }

}
