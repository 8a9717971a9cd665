/*
 * Builds a service instance by reflection from the entry's serviceClass name; a missing name or
 * class, a missing no-argument constructor or a class that is not a JposServiceInstance ends as
 * JPOS_E_NOSERVICE.
 */
package VFD;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

/**
 * The factoryClass of jpos.xml: creates the service class that the entry's serviceClass names.
 */
public class ServiceInstanceFactory implements JposServiceInstanceFactory {
	public JposServiceInstance createInstance(String logicalName, JposEntry entry) throws JposException {
		String serviceClass = (String) entry.getPropertyValue(JposEntry.SERVICE_CLASS_PROP_NAME);
		try {
			return (JposServiceInstance) Class.forName(serviceClass).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new JposException(JposConst.JPOS_E_NOSERVICE, "Could not create " + serviceClass, e);
		}
	}
}
