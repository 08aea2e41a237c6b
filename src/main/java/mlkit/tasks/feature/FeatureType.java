/*
 * Lists five ML feature kinds; their declaration order fixes each constant's ordinal.
 */
package mlkit.tasks.feature;

public enum FeatureType {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION;

    FeatureType() {
    }
}
