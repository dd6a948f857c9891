// Stand-in for the IPayNow plugin's configuration.
package config;

public class PayConfig {
}
