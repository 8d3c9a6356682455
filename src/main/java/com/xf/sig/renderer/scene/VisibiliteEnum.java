/*
 * Classes visibility into four grades by distance, from BONNE down to BROUILLARD. Adjacent grades
 * share their bounds, such as 5 ending MEDIOCRE and starting BONNE, and BONNE stops at 100.
 */
package com.xf.sig.renderer.scene;

import androidx.annotation.Keep;

public enum VisibiliteEnum
{
    @Keep
    BONNE(5, 100),

    @Keep
    MEDIOCRE(2, 5),

    @Keep
    MAUVAISE(.5f, 2),

    @Keep
    BROUILLARD(0, .5f);

    private float minDistance, maxDistance;

    VisibiliteEnum(float minDistance, float maxDistance)
    {
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public float getMaxDistance()
    {
        return maxDistance;
    }

    /**
     * @return the minDistance
     */
    public float getMinDistance()
    {
        return minDistance;
    }
}
