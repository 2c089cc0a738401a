/*
 * Declares an empty class with no fields or methods.
 */
package com.example.blesdk.database.entity;

public class MettData {
}
