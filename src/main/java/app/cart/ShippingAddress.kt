/*
 * Serializable address record; every text field is nullable, while both integer ids are required.
 */
package app.cart

import java.io.Serializable

data class ShippingAddress( val id:Int,
                     val country: String?,
                     val state:String?,
                     val city:String?,
                     val street:String?,
                     val zipPostalCode:String?,
                     val ofcAccountId:Int):Serializable
