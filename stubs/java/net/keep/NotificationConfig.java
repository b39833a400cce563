// Stand-in for the keep-alive library's notification configuration (net.keep); the vendor
// library is not available. The program only passes this type around.
package net.keep;

public class NotificationConfig {
}
