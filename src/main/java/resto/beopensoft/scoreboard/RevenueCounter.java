/*
 * The static initializer does the real work: when the class is loaded, it registers a
 * SaleEventListener with AsyncEntityManager for UserEvent changes, and that listener drives
 * scoreboard updates. As an entity it reports zero items, and its only field is a GUID id
 * generated for each instance.
 */
package resto.beopensoft.scoreboard;

import javax.persistence.Entity;
import javax.persistence.Id;

import org.apache.log4j.Logger;
import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.Type;

import resto.core.RestoServiceLocator;
import resto.db.AsyncEntityManager;
import resto.db.CachedEntity;
import resto.db.Guid;
import resto.event.UserEvent;

@Entity
@AccessType("field")
public class RevenueCounter extends CachedEntity {

    //registers the sale listener when the entity class is loaded
    static {
        Logger.getLogger(RevenueCounter.class).debug("Life love: RevenueCounter initialized");
        AsyncEntityManager asyncEntityManager = RestoServiceLocator.get(AsyncEntityManager.class);
        asyncEntityManager.addListener(UserEvent.class, new SaleEventListener());
        Logger.getLogger(RevenueCounter.class).debug("Life love: Added SaleEvenListener");
    }

    @Override
    public int getItemsCount() {
        return 0;
    }

    @Id
    @Type(type = "resto.db.hibernate.type.GuidType")
    private Guid testid = Guid.next();
}
