/*
 * Single no-argument callback for signalling that prices have updated.
 */
package app.pricing

interface PriceUpdateListener {
  fun onUpdate()
}
