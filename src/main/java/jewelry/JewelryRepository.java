/*
 * Adds no members; it only gives JewelryApi a repository-level type name.
 */
package jewelry;

public interface JewelryRepository extends JewelryApi {
}
