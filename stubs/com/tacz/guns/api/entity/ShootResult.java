// TACZ's ShootResult stand-in.
package com.tacz.guns.api.entity;

/**
 * TACZ defines more results than these.
 */
public enum ShootResult { SUCCESS, NOT_DRAW, NO_AMMO }
