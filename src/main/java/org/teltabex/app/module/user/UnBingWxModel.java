/*
 * Empty model class with no fields or methods.
 */
package org.teltabex.app.module.user;

public class UnBingWxModel {
}
