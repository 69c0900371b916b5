package quote;

/** A page whose quote rows put the chosen quote into the host EditTextActivity. */
public interface QuoteHostFragment {
}
