/*
 * Immutable value pairing a contact name with a phone number string.
 */
package com.velraro.ble.bean

data class ContactBean (val name : String, val phone : String)
