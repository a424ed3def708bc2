/*
 * Adds nothing to ReflectBean except a public no-argument constructor.
 */
package com.zenlabex.entity.base;

import com.zenlabex.entity.ReflectBean;

/**
 * Base of the cloud's entities; ReflectBean does the mapping.
 */
public class BaseEntity extends ReflectBean {

    public BaseEntity() {
    }
}
