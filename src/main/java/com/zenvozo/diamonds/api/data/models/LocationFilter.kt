/*
 * Groups four read-only string lists of locations; unlike most models here, it is not
 * Serializable.
 */
package com.zenvozo.diamonds.api.data.models

class LocationFilter(val countries: List<String>,
                     val states: List<String>,
                     val cities: List<String>,
                     val originCountries: List<String>)
