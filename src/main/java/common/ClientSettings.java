/*
 * Carries no settings; ApiClient passes a new one to each client it builds.
 */
package common;

public class ClientSettings {
}
