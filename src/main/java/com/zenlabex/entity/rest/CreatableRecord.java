package com.zenlabex.entity.rest;

import com.zenlabex.entity.base.BaseEntity;

/** A record the cloud creates. */
public class CreatableRecord extends BaseEntity {
}
