package com.zenlabex.entity.rest;

/** CreatableRecord under its obfuscated name. */
public class a_2 extends CreatableRecord {
}
