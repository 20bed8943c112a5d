// Stand-in for Google UMP's ConsentInformation.PrivacyOptionsRequirementStatus (consent.PrivacyStatus).
package consent;

public enum PrivacyStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
