/*
 * Analytics count event recorded when stock numbers are copied. It carries the account and member
 * identity plus the given ids, joined into one value by CollectionUtils.join. The account is read
 * inside buildPayload, so the payload reflects the current user when it is built, not when the
 * event was created.
 */
package app.export;

import app.analytics4.BaseCountEvent;
import com.zenvozo.core.utils.CollectionUtils;
import app.account.CurrentUserInformation;
import payload.Country;
import payload.PayloadException;

import java.util.Collection;

public class CopyStockNumberAction extends BaseCountEvent {

  public final Collection<Long> diamondIds;

  public final CurrentUserInformation account;

  public CopyStockNumberAction(Collection<Long> diamondIds, CurrentUserInformation account) {
    this.diamondIds = diamondIds;
    this.account = account;
  }

  @Override
  public String getEventName() {
    return "Copy Stock Number";
  }

  @Override
  public Country buildPayload() throws PayloadException {
    Country data = new Country();
    data.put("Account ID", account.getAccountId());
    data.put("Member Name", account.getMemberName());
    data.put("Member ID", account.getMemberId());
    data.put("DiamondID", CollectionUtils.join(diamondIds));
    return data;
  }
}
