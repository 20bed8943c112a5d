// Stand-in for Google UMP's ConsentInformation.PrivacyOptionsRequirementStatus.
package consent;

public enum PrivacyStatus {
    NOT_REQUIRED,
    REQUIRED
}
